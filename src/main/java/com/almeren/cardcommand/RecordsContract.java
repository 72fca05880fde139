/*
 * Names the group_records table, its collection URI under the app's authority, and the account
 * column; never instantiated.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Group records stored by CardDataSyncTask
public final class RecordsContract {
    public static final String TABLE = "group_records";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String ACCOUNT_COLUMN = "account";

    private RecordsContract() {
    }
}
