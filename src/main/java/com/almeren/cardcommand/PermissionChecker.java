/*
 * Reports whether the running app holds a named permission, by asking the package manager about
 * its own package.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker
{
    public static boolean isPermissionGranted(final String permission, final Context context) {
        boolean granted = false;
        try {
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            return granted;
        }
        catch (AppErrorQ ex) {
            return false;
        }
    }
}
