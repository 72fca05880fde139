/*
 * lastIndexOf returns value exactly as passed; key never changes the result.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String lastIndexOf(int key, String value) {
        return value;
    }
}
