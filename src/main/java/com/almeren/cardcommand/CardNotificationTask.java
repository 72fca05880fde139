/*
 * Command that stores request parameters, a response map and a key, and hands them, with the
 * context and callback, to the shared RequestTaskLauncher.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class CardNotificationTask implements Command {

    private Map<String,Object> params;
    private Map<String,Object> response;
    private String key;

    /**
     * The action argument is not kept; only params, response and key are stored.
     */
    public CardNotificationTask(Map<String,Object> params, Map<String,Object> response, String action, String key) {
        this.params = params;
        this.response = response;
        this.key = key;
    }

    @Override
    public void execute(Context context, CommandCallback callback) {
        try {
            // A CardReadException from the launch is caught and dropped, so this method reports
            // nothing to the callback about it.
            RequestTaskLauncher.getInstance().launchTask(context, params, response, key, callback);
        } catch (CardReadException e) {}

    }
}
