/*
 * Builds count question marks joined by commas: 3 gives "?,?,?", and 0 or less gives "".
 */
package com.almeren.cardcommand;

// The "?" list of an IN (...) selection
public class PlaceholderUtil {

    public static String makePlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return placeholders.toString();
    }
}
