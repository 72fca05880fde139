/*
 * Names the group settings table and builds the content URI that addresses it under the shared
 * provider authority.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// Group settings stored by CardDataSyncTask
public final class SettingsContract {
    public static final String TABLE = "group_settings";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE);

    private SettingsContract() {
    }
}
