/*
 * Both methods ignore the key and return the string argument, whichever position the two arguments
 * take, so null comes back as null.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String insert(String value, int key) {
        return value;
    }

    public static String lastIndexOf(int key, String value) {
        return value;
    }
}
