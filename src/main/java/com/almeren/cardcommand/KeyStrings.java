/*
 * Both insert and get return value exactly as passed, so null stays null; key never changes the
 * result.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class KeyStrings {

    private KeyStrings() {
    }

    public static String insert(String value, int key) {
        return value;
    }

    public static String get(String value, int key) {
        return value;
    }
}
