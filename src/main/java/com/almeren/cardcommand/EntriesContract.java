/*
 * Table name, content URI and account column for group entries; CardDatabaseHelper adds only this
 * column beside _id.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Group entries stored by CardDataSyncTask
public final class EntriesContract {
    public static final String TABLE = "group_entries";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String ACCOUNT_COLUMN = "account";

    private EntriesContract() {
    }
}
