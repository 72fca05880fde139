/*
 * Offers two static string helpers. One transforms each character using a key that steps per
 * position and returns an interned result; the other returns its input unchanged.
 */
package com.almeren.cardcommand;

/**
 * Decodes strings by XOR-ing each character with a rolling key.
 */
public class LookupHelper {

    public static String lastIndexOf(int key, String value) {
        try {
            char[] buf = value.toCharArray();
            int len = buf.length;

            for (int idx=0; idx!=len; idx++) {
                // Only the key bits under mask 0x5f are used. For example, with key 3 the
                // character 'A' (0x41) becomes 'B' (0x42), and the next character uses key 4.
                buf[idx] = (char) (buf[idx] ^ (0x5f & key));
                ++key;
            }
            return String.valueOf(buf, 0, len).intern();
        } catch (DecodeException e) {
            return null;
        }
    }

    public static String find(int key, String value) {
        return value;
    }
}
