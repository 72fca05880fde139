package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Region settings of a card, read and deleted by the location screen
public final class RegionContract {
    public static final String TABLE = "regions";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    /**
     * The row id column is region_id, not _id.
     */
    public static final String ID = "region_id";
    public static final String REGION = "region";
    public static final String RETRY_COUNT = "retry_count";
    public static final String PATH = "path";
    public static final String CARD_ID = "card_id";
    public static final String TOKEN = "token";
    public static final String KEY = "region_key";
    public static final String PASSWORD = "password";
    public static final String HOST = "host";
    public static final String CARD_TYPE = "card_type";

    private RegionContract() {
    }
}
