/*
 * Handles the callbacks for a card command that opens a screen. Responses reach the inherited
 * session unless they carry one particular code, failures and broadcasts end the session, and
 * messages trigger card-reader requests. Every callback catches DeviceException and drops it.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class OpenCommandScreen extends ActionReceiverBase
        implements RequestCallback {
    public OpenCommandScreen(Activity activity, CardCommand command) {
        super(activity, command,
                StringTransform.insert("", 6));
    }

    @Override
    public void onResponse(Map<String, Object> responseData) {
        try {
            logger.logDebug(
                    StringTransform.insert("", 1265),
                    StringDecryptor.lastIndexOf(6, "") + responseData);
            // If the map lacks the tested key, the code is empty; otherwise the value that is read
            // is converted with toString.
            String errorCode = responseData.containsKey(
                    StringDecryptor.lastIndexOf(6, ""))
                    ? responseData.get(StringDecryptor.lastIndexOf(79, "")).toString()
                    : "";

            // A response whose code equals this string returns here without reaching the session,
            // so nothing in this method completes or fails the session for it.
            if (errorCode.equals(StringDecryptor.lastIndexOf(189, ""))) {
                return;
            }

            session.handleResponse(responseData);
        } catch (DeviceException ignored) {
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        try {
            session.fail();
        } catch (DeviceException ignored) {
        }
    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(
                    StringDecryptor.lastIndexOf(4, ""),
                    StringTransform.insert("", -18));
            session.complete(null);
        } catch (DeviceException ignored) {
        }
    }

    @Override
    public void onStatus(String statusMessage) {
    }

    @Override
    public void onMessage(String type, Map<String, Object> params) {
        try {
            // Two separate ifs compare the type case-sensitively, unlike the close screen's
            // case-insensitive match. One sends a limit request and the other a card request, and
            // the channel state is set to 1 afterwards in either case.
            if (type.equals(StringDecryptor.lastIndexOf(-42, ""))) {
                cardReader.sendLimitRequest(actionName, activity, this, params);
            }
            if (type.equals(StringTransform.insert("", 135))) {
                cardReader.sendCardRequest(actionName, activity, this, params);
            }
            channel.setState((short) 1);
        } catch (DeviceException ignored) {
        }
    }
}
