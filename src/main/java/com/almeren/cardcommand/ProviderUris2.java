/*
 * Names the card_info and card_users tables, the URIs that reach them, and three column names;
 * never instantiated.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Card details stored by CardSyncTask2 (read per card by the onboarding screen) and the users a card is shared with (read per card by the location screen). A card id appended to CARD_DETAILS_URI or QS_URI selects that card's rows.
public final class ProviderUris2 {
    public static final String TABLE = "card_info";
    public static final String USERS_TABLE = "card_users";
    /**
     * Ends in a slash so a card id can be concatenated directly, e.g. CARD_DETAILS_URI + "42"
     * gives .../card_info/42; detailUri parses this same string, slash included.
     */
    public static final String CARD_DETAILS_URI = "content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE + "/";
    public static final Uri detailUri = Uri.parse(CARD_DETAILS_URI);
    public static final String QS_URI = "content://" + Authority.CONTENT_AUTHORITY + "/" + USERS_TABLE + "/";

    public static final String accountToken = "account_token";
    public static final String DETAIL_VALUE = "detail_value";
    public static final String USER_ID = "user_id";

    private ProviderUris2() {
    }
}
