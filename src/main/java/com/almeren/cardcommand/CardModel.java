/*
 * Holds Entry, a CardEntry subclass that passes its code, title, subtitle and selected flag
 * straight to the superclass.
 */
package com.almeren.cardcommand;

public class CardModel {

    // A card list entry, shown by its title
    public static class Entry extends CardEntry {
        public Entry(int code, String title, String subtitle, boolean selected) {
            super(code, title, subtitle, selected);
        }

        @Override
        public String toString() {
            return getTitle();
        }
    }
}
