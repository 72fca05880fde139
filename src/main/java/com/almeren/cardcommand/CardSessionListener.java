/*
 * Starts a session on the shared CardCommandClient and turns its replies into one of two
 * callbacks. start stores the SessionCallback and sends a join request with a null data map and
 * this listener. onResponse then reads a nested map and calls onSessionStarted when its status
 * parses to 0, and onSessionFailed otherwise. onFailure reports onSessionFailed unconditionally.
 * start must run first, because it is the only place that assigns callback.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

/**
 * Connects a session and reports the result to a {@link SessionCallback}.
 */
public class CardSessionListener implements CommandListener {

    /**
     * Each listener creates its own logger, used only for the debug lines after each callback.
     */
    private DebugLogger logger = new DebugLogger();

    private CardCommandClient sdkClient;
    /**
     * Assigned only in start and read by every reply path, so a reply that arrives before start
     * finds it null.
     */
    private SessionCallback callback;

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.CommandListener#onFailure(int, java.lang.String)
     */
    @Override
    public void onFailure(int errorCode, String errorStr) {
        try {
            // The callback runs before the log line, so if it throws ParseException2 the log line
            // is skipped.
            callback.onSessionFailed();
            logger
                    .logDebug(
                            KeyStrings.insert("",
                                    101),
                            KeyStrings
                                    .insert("",
                                            1375));
        } catch (ParseException2 ex) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.CommandListener#onStatus(java.lang.String)
     */
    @Override
    public void onStatus(String message) {
    }

    /**
     * Connects the session
     * 
     * @param activityIn
     *            activity passed on to the connection request
     * @param callback
     *            callback for session status
     */
    public void start(Activity activityIn, SessionCallback callback) {
        try {
            // cache the callback
            this.callback = callback;

            // connect to the other end
            sdkClient = CardCommandClient
                    .getInstance();
            // The client is fetched from getInstance on each start and used only for this single
            // request.
            sdkClient
                    .sendJoinRequest(
                            KeyStrings.insert("",
                                    -42),
                            activityIn, this, null);

        } catch (ParseException2 ex) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.almeren.cardcommand.CommandListener#onResponse(java.util.Map)
     */
    @Override
    public void onResponse(Map<String, Object> responseMap) {
        try {
            if (!responseMap.containsKey(KeyStrings.insert("",
                    5))) {
                // A response without this key is dropped silently, so neither callback fires and
                // the caller gets no result for it.
                return;
            }

            // The nested value is cast to a Map without an instanceof check, and its status entry
            // must have a toString that parses as an int.
            @SuppressWarnings("unchecked")
            Map<String, Object> connMap = (Map<String, Object>) responseMap
                    .get(KeyStrings
                            .insert("",
                                    147));

            int connectedStatus = Integer.parseInt(connMap
                    .get(KeyStrings.insert("", 30))
                    .toString());
            // Only 0 counts as success; a status of 1 or -1, for example, calls onSessionFailed.
            if (connectedStatus != 0) {
                callback.onSessionFailed();
                logger
                        .logDebug(
                                LookupHelper.lastIndexOf(945, ""),
                                KeyStrings.insert("", 5));
            } else {
                callback.onSessionStarted();
                logger
                        .logDebug(
                                KeyStrings.insert("", 100),
                                LookupHelper.lastIndexOf(3, ""));
            }
        } catch (ParseException2 ex) {
        }
    }
}
