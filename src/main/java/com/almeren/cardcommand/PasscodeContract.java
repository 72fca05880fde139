package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

public final class PasscodeContract {
    public static final String TABLE = "passcode";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    private PasscodeContract() {
    }
}
