package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class OpenCommandScreen extends ActionReceiverBase
        implements CommandCallback2 {
    public OpenCommandScreen(Activity activity, CardCommand command) {
        super(activity, command,
                StringTransform.insert("", 6));
    }

    @Override
    public void onResponse(Map<String, Object> responseData) {
        try {
            CardCommandErrorV.log(
                    StringTransform.insert("", 1265),
                    StringDecryptor.lastIndexOf(6, "") + responseData);
            String errorCode = responseData.containsKey(
                    StringDecryptor.lastIndexOf(6, ""))
                    ? responseData.get(StringDecryptor.lastIndexOf(79, "")).toString()
                    : "";

            if (errorCode.equals(StringDecryptor.lastIndexOf(189, ""))) {
                return;
            }

            CardController.onSuccess(responseData);
        } catch (DeviceException ignored) {
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        try {
            CardController.onFailure();
        } catch (DeviceException ignored) {
        }
    }

    @Override
    public void onBroadcast() {
        try {
            CardCommandErrorV.log(
                    StringDecryptor.lastIndexOf(4, ""),
                    StringTransform.insert("", -18));
            CardController.onComplete(null);
        } catch (DeviceException ignored) {
        }
    }

    @Override
    public void onStatus(String statusMessage) {
    }

    @Override
    public void onMessage(String type, Map<String, Object> params) {
        try {
            if (type.equals(StringDecryptor.lastIndexOf(-42, ""))) {
                Resources2.handleOpenMessage(actionName, activity, this, params);
            }
            if (type.equals(StringTransform.insert("", 135))) {
                Resources2.handleOpenFollowUpMessage(actionName, activity, this, params);
            }
            AppResources2.setState((short) 1);
        } catch (DeviceException ignored) {
        }
    }
}
