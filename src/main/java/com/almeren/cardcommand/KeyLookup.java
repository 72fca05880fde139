/*
 * insert returns value exactly as passed, whatever key is given.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class KeyLookup {

    private KeyLookup() {
    }

    public static String insert(String value, int key) {
        return value;
    }
}
