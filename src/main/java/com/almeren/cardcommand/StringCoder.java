/*
 * The int key is never read, so any key returns exactly the string passed in, null included.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class StringCoder {

    private StringCoder() {
    }

    public static String initValueStr(String value, int key) {
        return value;
    }
}
