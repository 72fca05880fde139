/*
 * Constants for two tables that CardDatabaseHelper creates; there the first is keyed by item_id
 * and the second by _id.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Content lists stored by CardSyncTask and CardCacheSyncTask, and the card records stored by CardSyncTask2. An id appended to CONTENT_URI selects the row with that id.
public final class CardProvider {
    public static final String TABLE = "card_content_items";
    public static final String RECORDS_TABLE = "card_record_items";
    /**
     * The trailing slash lets a row id be appended as plain text to reach TABLE/id.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE + "/");
    public static final Uri recordsUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + RECORDS_TABLE);

    private CardProvider() {
    }
}
