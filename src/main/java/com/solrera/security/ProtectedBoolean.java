/*
 * Keeps a boolean only as bytes XORed with a one-byte random key, never as the plain value. set()
 * encodes a 0 or 1 byte and get() decodes it. Each then calls refreshKey(), which decodes with the
 * old key and re-encodes under a new random one, so the stored bytes change on every read and
 * write.
 */
package com.solrera.security;

import com.badlogic.gdx.math.MathUtils;

import java.io.Serializable;

/**
 *
 * Class ProtectedBoolean is for easily protecting boolean values against memory editing
 *
 */

public class ProtectedBoolean implements Serializable {

    private static final long serialVersionUID = 6676039236072593242L;
    private byte[] value;
    private byte key;

    public ProtectedBoolean() {
    
        this.value = new byte[4];
        this.key = (byte) MathUtils.random(255);

        set(false);

    }

    public ProtectedBoolean(final boolean value) {

        this.value = new byte[4];
        this.key = (byte) MathUtils.random(255);

        set(value);

    }

    public boolean get() {

        final byte[] tempBytes = xor(this.value, this.key);
        refreshKey();

        // Any nonzero first byte reads as true; for example, key 0x5A stores true as 0x5B, and
        // 0x5B XOR 0x5A gives 0x01.
        return (tempBytes[0] == 0) ? false : true;

    }

    public void set(final boolean value) {

        final byte[] tempBytes = new byte[1];
        tempBytes[0] = (byte) ((value == false) ? 0x00 : 0x01);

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
