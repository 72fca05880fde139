/*
 * encrypt and decrypt undo each other only under the same key, which keyFor rebuilds on every call
 * from the package name and ANDROID_ID. decode is separate and only undoes Base64. Both cipher
 * methods catch every exception and return "" instead.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored values with a key made from the app's package and the device's id.
 * The output is Base64 of the random IV followed by the cipher text; decrypt gives "" for what it can't read.
 */
public final class CryptoUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private CryptoUtil() {
    }

    public static String encrypt(String value, Context context) {
        // null becomes "", while "" itself encrypts to a non-empty value.
        if (value == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call makes equal inputs encrypt to different outputs.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(context), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The IV comes first, then the cipher text: "abc" pads to one 16-byte block, giving 32
            // bytes and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String value, Context context) {
        if (value == null || value.length() == 0) {
            return "";
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // An input shorter than 16 bytes fails here and ends in the catch. Values made under
            // another package or ANDROID_ID cannot be read back with this key.
            cipher.init(Cipher.DECRYPT_MODE, keyFor(context), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A configured value given in Base64 (when base64 is true) as plain text.
     */
    public static String decode(String value, Context context, boolean base64) {
        if (!base64 || value == null) {
            return value;
        }
        // Unlike decrypt, malformed Base64 is not caught here, so the IllegalArgumentException
        // reaches the caller.
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyFor(Context context) throws Exception {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((context.getPackageName() + ":" + deviceId).getBytes(StandardCharsets.UTF_8));
        // AES-128: the first 16 of the 32 digest bytes are the key.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
