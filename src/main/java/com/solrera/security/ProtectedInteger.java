/*
 * Holds an int XORed byte by byte with a one-byte random key. refreshKey() re-keys it after every
 * get() and set(), so the stored bytes keep changing while the value stays the same.
 */
package com.solrera.security;

import com.badlogic.gdx.math.MathUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 *
 * Class ProtectedInteger is for easily protecting integer values against memory editing
 *
 */

public class ProtectedInteger implements Serializable {

    private static final long serialVersionUID = -7775108505817717192L;

    private byte[] value;
    private byte key;

    public ProtectedInteger() {

        this.value = new byte[8];
        this.key = (byte) MathUtils.random(255);

        set(0);

    }

    public ProtectedInteger(final int value) {

        this.value = new byte[8];
        this.key = (byte) MathUtils.random(255);

        set(value);

    }

    public int get() {

        byte[] tempBytes = xor(this.value, this.key);
        refreshKey();

        // getInt reads only the first four decoded bytes, the ones putInt wrote.
        return ByteBuffer.wrap(tempBytes).getInt();

    }

    public void set(final int value) {

        // putInt writes four big-endian bytes at the start of the eight-byte buffer and the last
        // four stay zero; for example, 258 becomes 00 00 01 02 00 00 00 00.
        final byte[] tempBytes = ByteBuffer.allocate(8).putInt(value).array();

        this.value = xor(tempBytes, this.key);
        refreshKey();

    }

    public byte[] xor(final byte[] bytes, final byte key) {

        final byte[] clearBytes = new byte[bytes.length];
        int i = 0;

        for (final byte b : bytes) clearBytes[i++] = (byte) (key ^ b);

        return clearBytes;

    }

    public void refreshKey() {

        final byte[] temp = xor(this.value, this.key).clone();

        this.key = (byte) MathUtils.random(255);
        this.value = xor(temp, this.key);

    }
    
}
