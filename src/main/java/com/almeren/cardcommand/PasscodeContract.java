package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

public final class PasscodeContract {
    public static final String TABLE = "passcode";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    // the columns MCSApplication writes when it moves the legacy passcode preferences into the database
    public static final String SUBSCRIBER_REFERENCE_ID = "subscriber_reference_id";
    public static final String PASSCODE_STATUS = "passcode_status";
    public static final String PASSCODE_RETRY = "passcode_retry";
    public static final String PASSCODE_VALUE = "passcode_value";

    private PasscodeContract() {
    }
}
