/*
 * A one-constant enum, so every caller reads the same fixed table name.
 */
package com.almeren.cardcommand;

// The table that CardContentProvider works on; its name is also the provider's URI path
public enum CardTable {
    INSTANCE;

    private static final String TABLE_NAME = "card_content";

    public String getTableName() {
        return TABLE_NAME;
    }
}
