package com.almeren.cardcommand;

import android.content.Context;

public class PermissionChecker
{
    public static boolean isPermissionGranted(final String permission, final Context context) {
        boolean granted = false;
        try {
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0) {
                granted = true;
            }
            return granted;
        }
        catch (AppErrorQ ex) {
            return false;
        }
    }
}
