package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class CardNotificationTask implements CommandExecutor2 {

    private Map<String,Object> params;
    private Map<String,Object> headers;
    private String key;

    public CardNotificationTask(Map<String,Object> args, Map<String,Object> data, String action, String id) {
        params = args;
        headers = data;
        key = id;
    }

    @Override
    public void execute(Context context, CommandCallback callback) {
        try {
            RequestTaskLauncher.getInstance().launchTask(context, params, headers, key, callback);
        } catch (CardReadException e) {}

    }
}
