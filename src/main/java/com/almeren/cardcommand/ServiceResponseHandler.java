/*
 * Takes named commands from a screen and forwards each recognised one, with its data, to a request
 * method on cardReader, passing itself as the callback. Results come back through the
 * RequestCallback methods. Failures go to session.handleFailure. Responses are logged and passed
 * to session.handleResponse. After both responses and broadcasts, session.updateStatus(null) runs.
 * Every method swallows RuntimeFailure, so callers never see it.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

/**
 * Routes outgoing commands and handles the service's responses.
 */
public class ServiceResponseHandler extends ActionReceiverBase implements RequestCallback {

    public static final String EMPTY = "";

    public ServiceResponseHandler(Activity activity, CardCommand session) {
        super(activity, session, LookupHelper.lastIndexOf(65, EMPTY));
    }

    // Routes the command to the matching dispatcher call
    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(String command, Map<String, Object> data) {
        try {
            // The three checks are separate ifs, not else-if, so each is evaluated in turn. A
            // command that matches none of them sends nothing.
            if (command.equals(LookupHelper.lastIndexOf(201, EMPTY))) {
                cardReader.sendLimitRequest(
                        KeyStrings.insert(EMPTY, 20), activity, this, data);
            }
            if (command.equals(LookupHelper.lastIndexOf(3, EMPTY))) {
                cardReader.sendUploadRequest(LookupHelper.lastIndexOf(5, EMPTY),
                        activity, this, data);
            }

            if (command.equals(KeyStrings.insert(EMPTY, 86))) {
                cardReader.sendReceiptRequest(LookupHelper.lastIndexOf(19, EMPTY), activity,
                        this, data);
            }

            // Runs after the checks whatever the command, even one that matched nothing. It is
            // skipped only when a dispatch throws RuntimeFailure.
            channel.setState((short) 1);


        } catch (RuntimeFailure e) {
        }
    }


    /**
     * Does nothing.
     */
    @Override
    public void onStatus(String status) {
    }

    @Override
    public void onFailure(int errorCode, String reason) {
        try {
            session.handleFailure();
        } catch (RuntimeFailure e) {
        }

    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(LookupHelper.lastIndexOf(6, EMPTY), KeyStrings.insert(EMPTY,
                    2295));
            session.updateStatus(null);
        } catch (RuntimeFailure e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> data) {
        try {
            logger.logDebug(KeyStrings.insert(EMPTY, 3),
                    LookupHelper.lastIndexOf(84, EMPTY) + data);

            // The session receives the data before updateStatus(null) runs, so it sees the
            // response before its status is reset.
            session.handleResponse(data);
            session.updateStatus(null);
        } catch (RuntimeFailure e) {
        }
    }

}
