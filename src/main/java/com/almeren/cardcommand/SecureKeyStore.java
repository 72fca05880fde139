/*
 * Keeps one AES-256 key in private preferences and seals strings with AES-GCM. The constructor
 * loads the key or, on first use, makes and saves it, so every later instance reads the same key.
 * encrypt and decrypt share one layout: the 12-byte IV followed by ciphertext and tag, in Base64.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values with an AES key of the app's own, made once and kept in private preferences.
 * decrypt gives "" for what it can't read.
 */
public class SecureKeyStore {
    private static final String PREFS = "secure_key_store";
    private static final String KEY = "aes_key";
    private static final int IV_LENGTH = 12;

    private final SecretKey key;

    public SecureKeyStore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        if (stored == null) {
            key = newKey();
            // commit writes synchronously, so the key is on disk before any value sealed with it
            // can be stored.
            prefs.edit().putString(KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        } else {
            key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
    }

    private static SecretKey newKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on every call, so encrypting the same text twice gives different
            // output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the sealed bytes; e.g. "abc" seals to 3 + 16 tag
            // bytes, which is 31 bytes with the IV and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public String decrypt(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read back as the IV. Input shorter than that, a wrong key or
            // altered text all throw and yield "". Since encrypt("") also decrypts to "", an empty
            // result can't tell an empty value from a failure.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
