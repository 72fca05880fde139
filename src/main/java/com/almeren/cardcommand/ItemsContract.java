/*
 * Holds the group items table name and content URI; it cannot be instantiated.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Group items stored by CardDataSyncTask
public final class ItemsContract {
    public static final String TABLE = "group_items";
    /**
     * Joins the content scheme, shared authority and TABLE into one URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    private ItemsContract() {
    }
}
