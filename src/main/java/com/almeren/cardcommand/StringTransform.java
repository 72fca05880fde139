/*
 * None of the three methods reads its key; each returns the string argument as given, so they give
 * identical results and null stays null.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class StringTransform {

    private StringTransform() {
    }

    public static String insert(String value, int key) {
        return value;
    }

    public static String decode(String value, int key) {
        return value;
    }

    public static String transform(String value, int key) {
        return value;
    }
}
