/*
 * Table name, content URI and account column for card records; CardDatabaseHelper gives this table
 * just _id and account_token.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Card records stored by CardSyncTask2 when the record they name exists in CardContract
public final class CardsContract {
    public static final String TABLE = "card_records";
    public static final Uri recordUri = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    public static final String accountToken = "account_token";

    private CardsContract() {
    }
}
