/*
 * Names the entry table, its content URI and fourteen columns; CardDatabaseHelper creates the
 * columns in this order after _id.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Card entries (levels 5 and 6) stored by CardSyncTask2
public final class EntryContract {
    public static final String TABLE = "card_entries";
    public static final Uri entryUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    /**
     * Also used as the account column of DetailContract's table, so renaming it changes both
     * tables.
     */
    public static final String accountToken = "account_token";
    public static final String entryName = "entry_name";
    public static final String groupId = "group_id";
    public static final String entryCode = "entry_code";
    public static final String entryType = "entry_type";
    public static final String entryValue = "entry_value";
    public static final String entryLevel = "entry_level";
    public static final String entryLabel = "entry_label";
    public static final String entryFlag = "entry_flag";
    /**
     * Stored as TEXT, so ordering by this column is textual: "10" comes before "2".
     */
    public static final String entryOrder = "entry_order";
    public static final String entryStatus = "entry_status";
    public static final String entryKind = "entry_kind";
    public static final String entryExtra = "entry_extra";
    public static final String updatedAt = "updated_at";

    private EntryContract() {
    }
}
