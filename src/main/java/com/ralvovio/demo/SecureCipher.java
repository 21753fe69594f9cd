/*
 * encrypt and decrypt share one AES key made once when the class loads. The stored form is Base64
 * of a 16-byte IV followed by the CBC ciphertext. encrypt throws IllegalStateException if the
 * platform lacks the cipher, while decrypt returns null for bad Base64, short input and padding
 * failures.
 */
package com.ralvovio.demo;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the app's own stored values unreadable at a glance: AES-CBC with a random IV, in Base64.
 * decrypt(encrypt(x)) is x; null stays null, and text that isn't such a value decrypts to null.
 */
public final class SecureCipher {
    private static final SecureCipher INSTANCE = new SecureCipher();
    private final SecretKeySpec key;

    private SecureCipher() {
        try {
            // The key is the first 16 bytes of the SHA-256 digest of this class's name, an AES-128
            // key; moving or renaming the class gives a different key, and values stored before
            // then decrypt to null or to other text.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(SecureCipher.class.getName().getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SecureCipher getInstance() {
        return INSTANCE;
    }

    public String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on each call, so the same value encrypts to different text each
            // time; decrypt reads the IV back from the first 16 bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The IV comes first, with room for the ciphertext after it; e.g. "abc" pads to one
            // 16-byte block, so out is 32 bytes and the Base64 text is 44 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            // Input of 16 bytes or less holds an IV but no ciphertext block, so encrypt cannot
            // have produced it.
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }
}
