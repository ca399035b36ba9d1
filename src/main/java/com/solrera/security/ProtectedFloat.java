/*
 * Holds a float as its four big-endian bytes, each XORed with a one-byte random key that
 * refreshKey() replaces after every get() and set().
 */
package com.solrera.security;

import com.badlogic.gdx.math.MathUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 *
 * Class ProtectedFloat is for easily protecting float values against memory editing
 *
 */

public class ProtectedFloat implements Serializable {

    private static final long serialVersionUID = -7133073276852700172L;
    private byte[] value;
    private byte key;

    public ProtectedFloat() {
    
        this.value = new byte[4];
        this.key = (byte) MathUtils.random(255);

        set(0.0f);

    }

    public ProtectedFloat(final float value) {

        this.value = new byte[4];
        this.key = (byte) MathUtils.random(255);

        set(value);

    }

    public float get() {

        final byte[] tempBytes = xor(this.value, this.key);
        refreshKey();

        // The key has already been refreshed, but tempBytes was decoded beforehand, so the four
        // plain bytes still rebuild the original float.
        return ByteBuffer.wrap(tempBytes).getFloat();

    }

    public void set(final float value) {

        // putFloat fills exactly the four allocated bytes; for example, 1.0f becomes 3F 80 00 00
        // before encoding.
        final byte[] tempBytes = ByteBuffer.allocate(4).putFloat(value).array();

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

        final byte[] temp = xor(this.value, this.key).clone();

        this.key = (byte) MathUtils.random(255);
        this.value = xor(temp, this.key);

    }
    
}
