/*
 * Static helpers for location settings. They check whether either of two location providers is
 * enabled, ask the user to open settings when neither is, and store a boolean flag in private
 * SharedPreferences. notifyForegroundState checks whether this app's package runs in a foreground
 * process while the screen is on. If so, it stores false; otherwise it sends a broadcast limited
 * to this package and stores true. Every helper catches LookupFailure and then returns false or
 * does nothing. The class keeps no state of its own.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.PowerManager;
import android.view.ContextThemeWrapper;

import com.beltera.mcs.R;

import java.util.List;

public class GpsUtils {
    /**
     * Returns true if either provider is enabled; otherwise it shows the settings prompt and
     * returns false. Because it shows a dialog, it has to be called on the UI thread with a live
     * Activity.
     */
    public static boolean checkGpsEnabled(final Activity activity)
    {
        try {
            boolean isGpsEnabled = false;

            LocationManager locationManager = (LocationManager) activity.getSystemService(StringCoder.initValueStr("", 165));

            if(locationManager.isProviderEnabled(StringCoder.initValueStr("", 5)) ||
                    locationManager.isProviderEnabled(StringCoder.initValueStr("", 3))) {
                isGpsEnabled = true;
            }else{
                showGpsDisabledDialog(activity);
                isGpsEnabled = false;
            }
            return isGpsEnabled;
        } catch (LookupFailure ex) {
            return false;
        }
    }

    private static void showGpsDisabledDialog(final Activity activity)
    {
        try {
            // The dialog is themed with AlertDialogCustom and not cancelable, so back or an
            // outside touch won't dismiss it and the user must pick a button.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
            dialogBuilder.setMessage(R.string.app_global_gpsDisabledDesc_text);
            dialogBuilder.setTitle(R.string.app_appName_value);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.app_global_gotoSettingButton_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                Intent settingsIntent = new Intent(LoginProvider.getLogonCount(3, ""));
                                // Started for result with REQUEST_LOCATION_SETTINGS, so the
                                // activity's onActivityResult receives that code when the user
                                // leaves settings.
                                activity.startActivityForResult(settingsIntent, LocationPreferenceActivity.REQUEST_LOCATION_SETTINGS);
                            } catch (LookupFailure ex) {
                            }
                        }
                    }
            );
            dialogBuilder.setNegativeButton(R.string.app_global_later_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.cancel();
                            } catch (LookupFailure ex) {
                            }
                        }
                    }
            );
            AlertDialog gpsDisabledDialog = dialogBuilder.create();
            gpsDisabledDialog.show();
        } catch (LookupFailure ex) {
        }
    }

    /**
     * Overwrites any earlier value; commit writes synchronously, so the flag is stored before this
     * method returns.
     */
    public static void setLocationPermissionFlag(Activity activity, boolean locationPermissionState){
        try {
            SharedPreferences permissionPrefs = activity.getSharedPreferences(StringCoder.initValueStr("", 427), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = permissionPrefs.edit();
            editor.putBoolean(LoginProvider.getLogonCount(158, ""), locationPermissionState);
            editor.commit();
        } catch (LookupFailure ex) {
        }
    }

    /**
     * The app counts as active only when one of its packages is in a foreground process and the
     * screen is on; only then is false stored. Foreground with the screen off is handled like
     * background: broadcast first, then store true.
     */
    public static void notifyForegroundState(Activity activity){
        try {
            // Get the Activity Manager
            ActivityManager manager = (ActivityManager) activity.getSystemService(LoginProvider.getLogonCount(102, ""));

            List<ActivityManager.RunningAppProcessInfo> runningProcess = manager.getRunningAppProcesses();
            boolean isActivityInBackground = true;

            // Iterate over the processes, looking for our package among the foreground ones
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcess) {
                // A process can host several packages, so matching any entry of pkgList is enough;
                // the loop keeps scanning after a match.
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    for(String activeProcess : processInfo.pkgList){
                        if(activeProcess.equals(activity.getPackageName())){
                            isActivityInBackground = false;
                        }
                    }
                }
            }

            if(!isActivityInBackground) {
                // Our package is in the foreground; it only counts while the screen is on
                PowerManager powerManager = (PowerManager) activity.getSystemService(StringCoder.initValueStr("", 4));
                if(powerManager.isScreenOn()){
                    setLocationPermissionFlag(activity, false);
                    return;
                }
            }

            // setPackage confines delivery to receivers inside this app.
            Intent pausedappIntent = new Intent(LoginProvider.getLogonCount(5, ""));
            pausedappIntent.setPackage(activity.getApplicationContext().getPackageName());
            activity.sendBroadcast(pausedappIntent);

            setLocationPermissionFlag(activity, true);
        } catch (LookupFailure ex) {
        }
    }

    /**
     * Returns the stored boolean; false when the key is absent or a LookupFailure is caught.
     */
    public static boolean isLocationFlagStored(Context context) {
        boolean isGpsPermissionFlagStored = false;

        try {
            SharedPreferences permissionPrefs = context.getSharedPreferences(StringCoder.initValueStr("", 2331), Context.MODE_PRIVATE);
            isGpsPermissionFlagStored = permissionPrefs.getBoolean(LoginProvider.getLogonCount(4, ""), false);
        } catch (LookupFailure ex) {
            isGpsPermissionFlagStored = false;
        }

        return isGpsPermissionFlagStored;
    }

    public static void onNothing(Activity activity) { }

    /**
     * Same provider check as checkGpsEnabled, but it takes any Context and never shows a dialog.
     */
    public static boolean isLocationEnabled(Context context){
        try {
            boolean isLocationEnabled = false;

            LocationManager locationManager = (LocationManager) context.getSystemService(LoginProvider.getLogonCount(3, ""));
            isLocationEnabled = locationManager.isProviderEnabled(LoginProvider.getLogonCount(154, "")) ||
                    locationManager.isProviderEnabled(LoginProvider.getLogonCount(-7, ""));

            return isLocationEnabled;
        } catch (LookupFailure ex) {
            return false;
        }
    }
}
