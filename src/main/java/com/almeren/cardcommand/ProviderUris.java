/*
 * Names the credentials and user_names tables and a collection URI for each under the app's
 * authority, for ContentResolver calls; the private constructor prevents instances.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Credentials stored by CardCommandClient, and the user names the location screen lists
public final class ProviderUris {
    public static final String TABLE = "credentials";
    public static final String USER_NAMES_TABLE = "user_names";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);
    public static final Uri USER_NAMES_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + USER_NAMES_TABLE);

    private ProviderUris() {
    }
}
