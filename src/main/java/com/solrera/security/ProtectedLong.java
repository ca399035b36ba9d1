/*
 * Holds a long as eight big-endian bytes XORed with a one-byte random key. get() and set() both
 * end with refreshKey(), which swaps in a new key and re-encodes the same plain bytes.
 */
package com.solrera.security;

import com.badlogic.gdx.math.MathUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 *
 * Class ProtectedLong is for easily protecting long values against memory editing
 *
 */

public class ProtectedLong implements Serializable {

    private static final long serialVersionUID = -6194337393142351443L;

    private byte[] value;
    private byte key;

    public ProtectedLong() {
    
        this.value = new byte[8];
        this.key = (byte) MathUtils.random(255);

        set(0);

    }

    public ProtectedLong(final long value) {

        this.value = new byte[8];
        this.key = (byte) MathUtils.random(255);

        set(value);

    }

    public long get() {

        byte[] tempBytes = xor(this.value, this.key);
        refreshKey();

        return ByteBuffer.wrap(tempBytes).getLong();

    }

    public void set(final long value) {

        // putLong fills all eight bytes, so 258 becomes 00 00 00 00 00 00 01 02, and getLong in
        // get() reads them back in the same order.
        final byte[] tempBytes = ByteBuffer.allocate(8).putLong(value).array();

        this.value = xor(tempBytes, this.key);
        refreshKey();

    }

    public byte[] xor(final byte[] bytes, final byte key) {

        final byte[] clearBytes = new byte[bytes.length];
        int i = 0;

        // Each byte is XORed with the same key, so applying this method twice with one key returns
        // the input.
        for (final byte b : bytes) clearBytes[i++] = (byte) (key ^ b);

        return clearBytes;

    }

    public void refreshKey() {

        final byte[] temp = xor(this.value, this.key).clone();

        this.key = (byte) MathUtils.random(255);
        this.value = xor(temp, this.key);

    }
    
}
