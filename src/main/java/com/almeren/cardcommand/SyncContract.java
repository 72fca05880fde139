/*
 * Names the sync items table and builds the content URI, under the shared provider authority, that
 * addresses its rows.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Content list stored by ContentSyncTask
public final class SyncContract {
    public static final String TABLE = "sync_items";
    public static final Uri contentUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    private SyncContract() {
    }
}
