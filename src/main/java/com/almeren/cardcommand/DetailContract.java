/*
 * Names the detail table, its content URI and its columns, which CardDatabaseHelper creates in
 * this order after _id and EntryContract's account_token.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Card detail rows (levels 5 and 6) stored by CardSyncTask2
public final class DetailContract {
    public static final String TABLE = "card_detail_entries";
    public static final Uri detailsUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    /**
     * Every column is declared TEXT, so values such as detailIndex or updatedAt compare as text:
     * "10" sorts before "9".
     */
    public static final String detailLabel = "detail_label";
    public static final String groupKey = "group_key";
    public static final String detailValue = "detail_value";
    public static final String detailType = "detail_type";
    public static final String detailIndex = "detail_index";
    public static final String detailCode = "detail_code";
    public static final String detailExtra = "detail_extra";
    public static final String detailUnit = "detail_unit";
    public static final String detailCategory = "detail_category";
    public static final String updatedAt = "updated_at";

    private DetailContract() {
    }
}
