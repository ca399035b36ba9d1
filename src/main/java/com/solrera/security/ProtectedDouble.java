/*
 * Holds a double as its eight big-endian bytes from ByteBuffer, each XORed with a one-byte random
 * key. set() serializes and then encodes, while get() decodes and then rebuilds the double. Both
 * call refreshKey(), so the stored bytes take a new key after every access.
 */
package com.solrera.security;

import com.badlogic.gdx.math.MathUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 *
 * Class ProtectedDouble is for easily protecting double values against memory editing
 *
 */

public class ProtectedDouble implements Serializable {

    private static final long serialVersionUID = 7545278260970883623L;
    private byte[] value;
    private byte key;

    public ProtectedDouble() {
    
        this.value = new byte[8];
        this.key = (byte) MathUtils.random(255);

        set(0.0);

    }

    public ProtectedDouble(final double value) {

        this.value = new byte[8];
        this.key = (byte) MathUtils.random(255);

        set(value);

    }

    public double get() {

        final byte[] tempBytes = xor(this.value, this.key);
        refreshKey();

        return ByteBuffer.wrap(tempBytes).getDouble();

    }

    public void set(final double value) {

        final byte[] tempBytes = ByteBuffer.allocate(8).putDouble(value).array();

        this.value = xor(tempBytes, this.key);
        refreshKey();

    }

    public byte[] xor(final byte[] bytes, final byte key) {

        final byte[] tempBytes = new byte[bytes.length];
        int i = 0;

        for (final byte b : bytes) tempBytes[i++] = (byte) (key ^ b);

        return tempBytes;

    }

    public void refreshKey() {

        // The plain bytes must be recovered with the old key before it is replaced; XOR with the
        // same key twice restores each byte.
        final byte[] temp = xor(this.value, this.key).clone();

        this.key = (byte) MathUtils.random(255);
        this.value = xor(temp, this.key);

    }
    
}
