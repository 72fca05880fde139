package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardCommandHandler3 extends ActivityHelper implements CommandListener {

    public static final String EMPTY_TEXT = "";

    public CardCommandHandler3(Activity activity, CardCommand command) {
        super(activity, command, KeyStrings.insert("", -42));
    }

    @Override
    public void onFailure(int code, String desc) {
        try {
            CardSession.reportError();
            CardSession.reportStatus(null);
        } catch (ServiceException3 e) {
        }
    }

    @Override
    public void onStatus(String status) {
    }

    @Override
    public void onMessage(String message, Map<String, Object> map) {
        if (message.equalsIgnoreCase(KeyStrings.insert("", 1581))) {
            CardCommandDispatcher.handleResult(actionName, activity, this, map);
        }
        if (message.equalsIgnoreCase(LookupHelper.lastIndexOf(27, ""))) {
            CardCommandDispatcher.handleProfileResult(actionName, activity, this, map);
        }
        AppResources2.setState((short) 1);
    }

    @Override
    public void onBroadcast() {
        try {
            CardLogger.log(KeyStrings.insert("", 3), KeyStrings.insert("", 147));
            CardSession.reportStatus(null);
        } catch (ServiceException3 e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        try {
            CardLogger.log(KeyStrings.insert("", 111), KeyStrings.insert("", 27)
                    + map);
            CardSession.reportResult(map);
        } catch (ServiceException3 e) {
        }
    }
}
