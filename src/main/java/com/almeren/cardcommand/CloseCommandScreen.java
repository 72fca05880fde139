package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CloseCommandScreen extends ActionReceiverBase
        implements CommandCallback2 {
    public CloseCommandScreen(Activity activity, CardCommand command) {
        super(activity, command,
                StringDecryptor.lastIndexOf(4, ""));
    }

    @Override
    public void onResponse(Map<String, Object> responseData) {
        try {
            CardCommandErrorV.log(
                    StringDecryptor.lastIndexOf(47, ""),
                    StringTransform.insert("", 1525) + responseData);
            CardController.onSuccess(responseData);
        } catch (NetworkException4 ignored) {
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        try {
            CardController.onFailure();
        } catch (NetworkException4 ignored) {
        }
    }

    @Override
    public void onBroadcast() {
        try {
            CardCommandErrorV.log(
                    StringTransform.insert("", 225),
                    StringTransform.insert("", -125));
            CardController.onComplete(null);
        } catch (NetworkException4 ignored) {
        }
    }

    @Override
    public void onStatus(String statusMessage) {
    }

    @Override
    public void onMessage(String type, Map<String, Object> params) {
        try {
            if (type.equalsIgnoreCase(StringDecryptor.lastIndexOf(-35, ""))) {
                Resources2.handleCloseMessage(actionName, activity, this, params);
            } else if (type.equalsIgnoreCase(StringTransform.insert("", 16))) {
                Resources2.handleCloseFallbackMessage(actionName, activity, this, params);
            }
            AppResources2.setState((short) 1);
        } catch (NetworkException4 ignored) {
        }
    }
}
