package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

/**
 * Routes outgoing commands and handles the service's responses.
 */
public class ServiceResponseHandler extends ActionReceiverBase implements CommandCallback2 {

    public static final String EMPTY = "";

    public ServiceResponseHandler(Activity act, CardCommand app) {
        super(act, app, LookupHelper.lastIndexOf(65, EMPTY));
    }

    // Routes the command to the matching dispatcher call
    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(String command, Map<String, Object> data) {
        try {
            if (command.equals(LookupHelper.lastIndexOf(201, EMPTY))) {
                CardCommandDispatcher.send(
                        KeyStrings.insert(EMPTY, 20), callback, this, data);
            }
            if (command.equals(LookupHelper.lastIndexOf(3, EMPTY))) {
                CardCommandDispatcher.submit(LookupHelper.lastIndexOf(5, EMPTY),
                        callback, this, data);
            }

            if (command.equals(KeyStrings.insert(EMPTY, 86))) {
                CardCommandDispatcher.post(LookupHelper.lastIndexOf(19, EMPTY), callback,
                        this, data);
            }

            AppResources2.setStatus((short) 1);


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
    public void onFailure(int failedReq, String reason) {
        try {
            CardController.handleFailure();
        } catch (RuntimeFailure e) {
        }

    }

    @Override
    public void onBroadcast() {
        try {
            CardLogger.log(LookupHelper.lastIndexOf(6, EMPTY), KeyStrings.insert(EMPTY,
                    2295));
            CardController.update(null);
        } catch (RuntimeFailure e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> data) {
        try {
            CardLogger.log(KeyStrings.insert(EMPTY, 3),
                    LookupHelper.lastIndexOf(84, EMPTY) + data);

            CardController.processResponse(data);
            CardController.update(null);
        } catch (RuntimeFailure e) {
        }
    }

}
