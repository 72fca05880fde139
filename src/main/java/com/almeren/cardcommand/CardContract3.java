/*
 * Names the account_entries table, its content URI and its single named column, account.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Entries stored by CardInsertTask
public final class CardContract3 {
    public static final String TABLE = "account_entries";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String COLUMN_ACCOUNT = "account";

    private CardContract3() {
    }
}
