/*
 * Keeps the thresholds table name and a URI prefix as a plain String ending in "/", so a key can
 * be appended before the result is parsed.
 */
package com.almeren.cardcommand;

import com.syleto.database.Authority;

// Alert thresholds of an account, read by the threshold screen. A card key appended to CONTENT_URI selects that account's rows.
public final class ThresholdContract {
    public static final String TABLE = "thresholds";
    public static final String CONTENT_URI = "content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE + "/";

    private ThresholdContract() {
    }
}
