/*
 * getLogonCount returns value exactly as passed; key plays no part.
 */
package com.almeren.cardcommand;

/**
 * Hidden-string lookup: hands the string back unchanged (nothing is decoded here).
 */
public final class LoginProvider {

    private LoginProvider() {
    }

    public static String getLogonCount(int key, String value) {
        return value;
    }
}
