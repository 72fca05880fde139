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

    public String launchTask(Context context, Map<String, Object> headers, Map<String, Object> data, String url, CommandCallback callback) {
        String responseStr = null;
        if (KeyStrings.insert("", 50).equals(url)) {
            new CardDataSyncTask(url, headers, data, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(119, "").equals(url)) {
            new CardSyncTask2(url, headers, data, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(1365, "").equals(url)) {
            new CardInsertTask(url, data, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(27, "").equals(url)) {
            new ProfileTask(url, data, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(6, "").equals(url)) {
            new ContentSyncTask(url, data, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(5, "").equals(url)) {
            new CardSyncTask(url, data, callback).execute(context);
        } else if (KeyStrings.insert("", 555).equals(url)) {
            new RecordInsertTask(url, data, callback).execute(context);
        } else if (KeyStrings.insert("", 5).equals(url)) {
            new SaveContentTask(url, data, callback).execute(context);
        } else if (KeyStrings.insert("", 38).equals(url)) {
            new SyncTask(url, data, callback).execute(context);
        } else if (LookupHelper.lastIndexOf(60, "").equals(url)) {
            new CardCacheSyncTask(url, data, callback).execute(context);
        }
        return responseStr;
    }

}
