/*
 * The one method never reads its int key and returns the string argument as given.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String insert(String value, int key) {
        return value;
    }
}
