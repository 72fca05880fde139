/*
 * Handles the callbacks for a card command that closes a screen. Responses are logged and passed
 * to the inherited session. Failures and broadcasts end that session. Incoming messages are turned
 * into card-reader requests. Each callback catches NetworkException4 and drops it, so that
 * exception never reaches the caller, while any other exception still does.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CloseCommandScreen extends ActionReceiverBase
        implements RequestCallback {
    public CloseCommandScreen(Activity activity, CardCommand command) {
        super(activity, command,
                StringDecryptor.lastIndexOf(4, ""));
    }

    @Override
    public void onResponse(Map<String, Object> responseData) {
        try {
            logger.logDebug(
                    StringDecryptor.lastIndexOf(47, ""),
                    StringTransform.insert("", 1525) + responseData);
            session.onSuccess(responseData);
        } catch (NetworkException4 ignored) {
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        try {
            session.fail();
        } catch (NetworkException4 ignored) {
        }
    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(
                    StringTransform.insert("", 225),
                    StringTransform.insert("", -125));
            session.complete(null);
        } catch (NetworkException4 ignored) {
        }
    }

    @Override
    public void onStatus(String statusMessage) {
    }

    @Override
    public void onMessage(String type, Map<String, Object> params) {
        try {
            // The type is matched ignoring case against two strings. A match sends a removal or a
            // status request with this object as the callback, and any other type sends no
            // request.
            if (type.equalsIgnoreCase(StringDecryptor.lastIndexOf(-35, ""))) {
                cardReader.sendRemoveRequest(actionName, activity, this, params);
            } else if (type.equalsIgnoreCase(StringTransform.insert("", 16))) {
                cardReader.sendStatusRequest(actionName, activity, this, params);
            }
            // The channel state is set to 1 after either request and also when neither type
            // matched. It is skipped only when a request call throws.
            channel.setState((short) 1);
        } catch (NetworkException4 ignored) {
        }
    }
}
