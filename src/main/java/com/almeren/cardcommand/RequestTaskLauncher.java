/*
 * Dispatches a request key to one of ten background task types and starts the chosen task with the
 * given context. The key is compared with ten key strings in order, only the first match creates a
 * task, and an unmatched key starts nothing. getInstance creates the shared instance on its first
 * call and returns that same instance afterwards.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class RequestTaskLauncher {

    public static RequestTaskLauncher instance;

    public static RequestTaskLauncher getInstance() {
        if (instance == null) {
            instance = new RequestTaskLauncher();
        }
        return instance;
    }

    /**
     * Only CardDataSyncTask and CardSyncTask2 receive params; every other task gets just the key,
     * the response map and the callback.
     */
    public String launchTask(Context context, Map<String, Object> params, Map<String, Object> response, String key, CommandCallback callback) {
        String responseStr = null;
        if (KeyStrings.insert("", 50).equals(key)) {
            new CardDataSyncTask(key, params, response, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(119, "").equals(key)) {
            new CardSyncTask2(key, params, response, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(1365, "").equals(key)) {
            new CardInsertTask(key, response, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(27, "").equals(key)) {
            new ProfileTask(key, response, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(6, "").equals(key)) {
            new ContentSyncTask(key, response, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(5, "").equals(key)) {
            new CardSyncTask(key, response, callback).execute(context);
        } else if (KeyStrings.insert("", 555).equals(key)) {
            new RecordInsertTask(key, response, callback).execute(context);
        } else if (KeyStrings.insert("", 5).equals(key)) {
            new SaveContentTask(key, response, callback).execute(context);
        } else if (KeyStrings.insert("", 38).equals(key)) {
            new SyncTask(key, response, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(60, "").equals(key)) {
            new CardCacheSyncTask(key, response, callback).execute(context);
        }
        // responseStr is never reassigned, so this returns null in every case, whether or not the
        // key matched.
        return responseStr;
    }

}
