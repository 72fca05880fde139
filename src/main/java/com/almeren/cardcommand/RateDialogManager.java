/*
 * Decides when to ask the user to rate the app. Each event has a counter in shared preferences;
 * onEvent raises it and compares it with a limit taken from two parallel resource arrays. Reaching
 * the limit shows a three-button dialog whose listener resets the counters, sets a preference
 * flag, or starts an activity. A static flag stops a second prompt in the same process, and
 * checkVersion resets every counter when the stored version differs.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.beltera.mcs.R;

public class RateDialogManager {
    public DebugLogger tracker;
    /**
     * Created on the first getInstance call; the context passed on any later call is ignored.
     */
    private static RateDialogManager instance = null;
    /**
     * Static, so it holds across instances and screens. Only resetDialogFlag and resetCounters
     * clear it.
     */
    private static boolean rateDialogShown = false;
    /**
     * triggerKeys and triggerCounts are paired by index: the count at position i is the limit for
     * the event name at position i.
     */
    private String[] triggerKeys;
    private int[] triggerCounts;
    /**
     * Holds the application context rather than the context that was passed in, so this static
     * field keeps no Activity alive.
     */
    private static Context appContext;

    private RateDialogManager(Context context) {
        this.tracker = new DebugLogger();
        appContext = context.getApplicationContext();
        loadTriggerConfig();
    }

    private final SharedPreferences getPrefs() {
        try {
            return appContext.getSharedPreferences(
                    StringTransform.insert("", 34),
                    Context.MODE_PRIVATE);
        } catch (PreferenceException ex) {
            return null;
        }
    }

    private final void loadTriggerConfig() {
        try {
            triggerKeys = appContext.getResources().
                    getStringArray(R.array.app_rateTheAppConditions_values);
            triggerCounts = appContext.getResources().
                    getIntArray(R.array.app_rateTheAppConditionsTriggerCount_values);
        } catch (PreferenceException ex) {
        }
    }

    /**
     * Returns -1 when the keys are missing, when the name is absent, or when the counts array is
     * too short for the matched index.
     */
    private final int findTriggerCount(String eventName) {
        if (triggerKeys != null && triggerKeys.length > 0) {
            for (int i = 0; i < triggerKeys.length; i++) {
                if (triggerKeys[i].equals(eventName)) {
                    return ((triggerCounts != null)
                            && (triggerCounts.length > i))
                            ? triggerCounts[i]
                            : -1;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    private final void showRatePrompt(Activity context, String eventName) {
        try {
            tracker.logDebug(
                    StringDecryptor.lastIndexOf(-11, ""),
                    StringTransform.insert("", 4));
            // The flag is set before the dialog is built, so an exception later in this method
            // still leaves it set.
            rateDialogShown = true;
            String message = String.format(
                    appContext.getString(R.string.msg_rate_the_app),
                    appContext.getString(R.string.app_appName_value));
            RateDialogListener listener = new RateDialogListener(eventName);
            DialogHelper.showDialog(
                    context,
                    listener,
                    appContext.getResources().getString(R.string.app_appName_value),
                    message,
                    appContext.getString(R.string.rate_it),
                    appContext.getString(R.string.ask_me_later),
                    appContext.getString(R.string.dont_ask_again));
        } catch (PreferenceException ex) {
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SharedPreferences prefsFor(RateDialogManager manager) {
        return manager.getPrefs();
    }

    public static RateDialogManager getInstance(Context context) {
        if (instance == null) {
            instance = new RateDialogManager(context);
        }
        return instance;
    }

    public void onEvent(Activity context, String eventName) {
        try {
            int triggerLimit = findTriggerCount(eventName);
            // Example with a limit of 3: stored counts 0, 1 and 2 become 1, 2 and 3 on successive
            // calls, and the third call shows the prompt. After that the static flag makes later
            // calls return before counting.
            int current = getPrefs().getInt(eventName, 0);
            boolean isThanked = getPrefs().getBoolean(
                    StringDecryptor.lastIndexOf(26, ""), false);
            boolean enabled = isEnabled();
            tracker.logDebug(
                    StringTransform.insert("", 39),
                    StringTransform.insert("", 66)
                    + isThanked
                    + StringDecryptor.lastIndexOf(675, "")
                    + eventName
                    + StringTransform.insert("", 5)
                    + triggerLimit
                    + StringDecryptor.lastIndexOf(-68, "")
                    + enabled);
            if (!enabled || isThanked || rateDialogShown) {
                return;
            }
            // An event whose limit is 0 or less, including the -1 for an unknown event, is never
            // counted, because this return comes before the increment.
            if (triggerLimit <= 0) {
                return;
            }
            int next = current + 1;
            tracker.logDebug(
                    StringTransform.insert("", -90),
                    StringTransform.insert("", 21) + next);
            // The new count is committed before the limit check, so it is kept even if showing the
            // dialog fails.
            getPrefs().edit().putInt(eventName, next).commit();
            if (next >= triggerLimit) {
                showRatePrompt(context, eventName);
            }
        } catch (PreferenceException ex) {
        }
    }

    public void resetDialogFlag() {
        rateDialogShown = false;
    }

    public void checkVersion(int currentVersion) {
        int stored = getPrefs().getInt(
                StringTransform.insert("", 851), 0);
        tracker.logDebug(
                StringDecryptor.lastIndexOf(44, ""),
                StringTransform.insert("", 144)
                + currentVersion
                + StringDecryptor.lastIndexOf(-112, "")
                + stored);
        // Any difference, including a stored number higher than the current one, writes the new
        // version and resets every counter.
        if (stored != currentVersion) {
            getPrefs().edit().putInt(
                    StringDecryptor.lastIndexOf(-59, ""),
                    currentVersion).commit();
            resetCounters();
        }
    }

    /**
     * Zeroes the counter of every configured event, clears the static shown flag, and writes false
     * to one boolean preference, with one commit per write.
     */
    public void resetCounters() {
        try {
            resetDialogFlag();
            for (String key : triggerKeys) {
                getPrefs().edit().putInt(key, 0).commit();
            }
            getPrefs().edit().putBoolean(
                    StringTransform.insert("", 36), false).commit();
        } catch (PreferenceException ex) {
        }
    }

    /**
     * A value in ConfigStore3 under the tested key takes precedence over the resource default.
     */
    public boolean isEnabled() {
        boolean result;
        if (ConfigStore3.getInstance(appContext).contains(StringTransform.insert("", 3))) {
            result = ConfigStore3.getInstance(appContext).getBoolean(
                    StringTransform.insert("", 46));
        } else {
            result = appContext.getResources().getBoolean(R.bool.app_rateTheApp_enabled);
        }
        return result;
    }

    private class RateDialogListener implements CardEventListener {
        public String triggerKey;

        public RateDialogListener(String eventKey) {
            this.triggerKey = eventKey;
        }

        /**
         * onSuccess starts counting over. onFailure stores a boolean true. onRetry stores a
         * boolean true and then starts an activity for a URI built from a string and this app's
         * package name.
         */
        @Override
        public void onSuccess() {
            try {
                resetCounters();
            } catch (PreferenceException ex) {
            }
        }

        @Override
        public void onFailure() {
            try {
                prefsFor(RateDialogManager.this).edit().putBoolean(
                        StringTransform.insert("", 80), true).commit();
            } catch (PreferenceException ex) {
            }
        }

        @Override
        public void onRetry() {
            try {
                prefsFor(RateDialogManager.this).edit().putBoolean(
                        StringTransform.insert("", 4), true).commit();
                String uriText = StringTransform.insert("", 1935)
                        + RateDialogManager.getAppContext().getPackageName();
                Uri uri = Uri.parse(uriText);
                Intent intent = new Intent(
                        StringDecryptor.lastIndexOf(194, ""),
                        uri);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RateDialogManager.getAppContext().startActivity(intent);
            } catch (PreferenceException ex) {
            }
        }
    }
}
