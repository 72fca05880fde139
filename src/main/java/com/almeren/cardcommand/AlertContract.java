/*
 * Names the alerts table and its columns for the content provider given by Authority, so readers
 * and deleters share one set of column keys.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Alert settings of a card, read and deleted by the location screen
public final class AlertContract {
    public static final String TABLE = "alerts";
    /**
     * No trailing slash, so this URI names the whole table.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String ID = "alert_id";
    public static final String CARD_NUMBER = "card_number";
    public static final String ROW_ID = "row_id";
    public static final String FILE_NAME = "file_name";
    public static final String TOKEN = "token";
    public static final String EXPIRY = "expiry";
    public static final String TYPE = "type";
    public static final String SERIAL = "serial";
    public static final String STATUS = "status";
    public static final String DESCRIPTION = "description";
    public static final String EXTRA_INFO = "extra_info";
    public static final String HOLDER_NAME = "holder_name";
    public static final String CARD_TYPE = "card_type";

    /**
     * Holds constants only and cannot be instantiated.
     */
    private AlertContract() {
    }
}
