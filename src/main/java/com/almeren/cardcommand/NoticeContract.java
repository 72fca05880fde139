/*
 * Names the card_notices table, its collection URI under the app's authority, and its
 * account_token column; never instantiated.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Card notices stored by CardSyncTask2
public final class NoticeContract {
    public static final String TABLE = "card_notices";
    public static final Uri noticesUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String accountToken = "account_token";

    private NoticeContract() {
    }
}
