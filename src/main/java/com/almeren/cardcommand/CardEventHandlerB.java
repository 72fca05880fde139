/*
 * Receives card actions for a session. onMessage compares the message, ignoring case, with two
 * looked-up strings to choose between a subscribe request and a quick request, then sets the
 * channel state to 1. Every response is logged and passed to session.handleResponse without
 * filtering or dismissal. Failures go to handleFailure, broadcasts dismiss the session, and
 * onStatus does nothing. AppHandlerError is caught and dropped in onFailure, onBroadcast and
 * onResponse.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardEventHandlerB extends ActionReceiverBase implements
        CommandListener {

    public CardEventHandlerB(Activity activity, CardCommand session) {
        super(activity, session, LookupHelper.lastIndexOf(1485, ""));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.CommandListener#onFailure(int, java.lang.String)
     */
    @Override
    public void onFailure(int errorCode, String errorStr) {
        try {
            this.session.handleFailure();
        } catch (AppHandlerError ex) {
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

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.ActionReceiverBase#onMessage(java.lang.String,
     * java.util.Map)
     */
    @Override
    public void onMessage(String message, Map<String, Object> data) {
        // The first match wins. A message that matches neither string sends no request.
        if (message
                .equalsIgnoreCase(LookupHelper.lastIndexOf(38, ""))) {
            cardReader.sendSubscribeRequest(
                    this.actionName,
                    this.activity,
                    this, data);
        } else if (message
                .equalsIgnoreCase(LookupHelper.lastIndexOf(-57, ""))) {
            cardReader.sendQuickRequest(
                    this.actionName,
                    this.activity,
                    this, data);
        }
        // Runs for every message, including one that matched neither string, so the state becomes
        // 1 even when nothing was sent. No try block surrounds these calls, unlike in the other
        // handler methods here.
        channel.setState((short) 1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.ActionReceiverBase#onBroadcast()
     */
    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(KeyStrings.insert("", 5),
                    LookupHelper.lastIndexOf(6, ""));
            this.session.dismiss(null);
        } catch (AppHandlerError ex) {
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
            logger
                    .logDebug(LookupHelper.lastIndexOf(
                            40, ""), KeyStrings
                            .insert("",
                                    429)
                            + responseMap);
            // Forwards every response as it is; this class dismisses the session only in
            // onBroadcast.
            this.session.handleResponse(responseMap);
        } catch (AppHandlerError ex) {
        }
    }

}
