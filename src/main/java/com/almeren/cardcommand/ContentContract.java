/*
 * Table name, content URI and account column for content sub-items; CardDatabaseHelper stores the
 * column as TEXT beside _id.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Sub-items of the content stored by ContentSyncTask
public final class ContentContract {
    public static final String TABLE = "content_items";
    public static final Uri insertUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String accountColumn = "account";

    private ContentContract() {
    }
}
