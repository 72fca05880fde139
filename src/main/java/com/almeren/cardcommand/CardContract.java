/*
 * Names the provider table and its columns; several aliases hold one column name, so either
 * spelling reads and writes the same data.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// The accounts/cards table: written by SyncTask and CardDataSyncTask, read by the threshold and deposit screens.
// An id appended to the URIs selects the rows with that card key.
public final class CardContract {
    public static final String TABLE = "cards";

    /**
     * The trailing slash lets callers append an id directly, so base plus 42 gives .../cards/42.
     */
    public static final String contentUriBase = "content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE + "/";
    public static final Uri CONTENT_URI = Uri.parse(contentUriBase);
    /**
     * contentUri is the same Uri object as CONTENT_URI.
     */
    public static final Uri contentUri = CONTENT_URI;

    /**
     * idColumn, ID and COLUMN_ID all hold this value, so changing it renames the key column under
     * every alias.
     */
    public static final String CARD_KEY_COLUMN = "card_key";
    public static final String idColumn = CARD_KEY_COLUMN;
    public static final String ID = CARD_KEY_COLUMN;
    public static final String COLUMN_ID = CARD_KEY_COLUMN;
    public static final String ACCOUNT_COLUMN = "account";
    /**
     * COLUMN_GROUP names this same column.
     */
    public static final String GROUP_ID_COLUMN = "group_id";
    public static final String COLUMN_GROUP = GROUP_ID_COLUMN;
    public static final String HAS_ITEMS_COLUMN = "has_items";
    /**
     * Eight numbered detail columns, detail_1 through detail_8.
     */
    public static final String FIRST_DETAIL_COLUMN = "detail_1";
    public static final String SECOND_DETAIL_COLUMN = "detail_2";
    public static final String THIRD_DETAIL_COLUMN = "detail_3";
    public static final String FOURTH_DETAIL_COLUMN = "detail_4";
    public static final String FIFTH_DETAIL_COLUMN = "detail_5";
    public static final String SIXTH_DETAIL_COLUMN = "detail_6";
    public static final String SEVENTH_DETAIL_COLUMN = "detail_7";
    public static final String EIGHTH_DETAIL_COLUMN = "detail_8";
    /**
     * TYPE and COLUMN_TYPE name one column, as do NUMBER and COLUMN_NUMBER.
     */
    public static final String TYPE = "type";
    public static final String COLUMN_TYPE = TYPE;
    public static final String NUMBER = "number";
    public static final String COLUMN_NUMBER = NUMBER;
    public static final String COLUMN_TITLE = "title";
    public static final String NAME = "name";
    public static final String STATE = "state";
    public static final String SYMBOL = "symbol";
    public static final String LABEL = "label";
    public static final String DESCRIPTION = "description";
    public static final String CURRENCY = "currency";

    /**
     * Holds constants only; no instances.
     */
    private CardContract() {
    }
}
