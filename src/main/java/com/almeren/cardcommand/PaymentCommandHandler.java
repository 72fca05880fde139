package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class PaymentCommandHandler extends ActivityHelper implements CommandListener {

    public static final String EMPTY_TEXT = "";

    public PaymentCommandHandler(Activity activity, CardCommand command) {
        super(activity, command, LookupHelper.lastIndexOf(1, EMPTY_TEXT));
    }

    @Override
    public void onFailure(int code, String desc) {
        try {
            CardSession.reportError();
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onStatus(String status) {
        try {
            CardSession.reportStatus(status);
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onMessage(String message, Map<String, Object> map) {
        try {
            if (message.equals(LookupHelper.lastIndexOf(9, EMPTY_TEXT))) {
                CardCommandDispatcher.handlePaymentResult(actionName, activity, this, map);
            } else if (message.equals(LookupHelper.lastIndexOf(171, EMPTY_TEXT))) {
                CardCommandDispatcher.handleKeyedResult(actionName, activity, this, map, message);
                return;
            } else if (message.equals(KeyStrings.insert(EMPTY_TEXT, 2021))) {
                CardCommandDispatcher.handleUpdateResult(actionName, activity, this, map);
            } else if (message.equals(KeyStrings.insert(EMPTY_TEXT, 5))) {
                CardCommandDispatcher.handleContentResult(actionName, activity, this, map);
            } else if (message.equals(KeyStrings.insert(EMPTY_TEXT, 1221))) {
                CardCommandDispatcher.handleDetailResult(actionName, activity, this, map);
            }

            AppResources2.setState((short) 1);
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onBroadcast() {
        try {
            CardLogger.log(KeyStrings.insert(EMPTY_TEXT, 1947), LookupHelper.lastIndexOf(160, EMPTY_TEXT));
            CardSession.reportStatus(null);
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        try {
            CardLogger.log(KeyStrings.insert(EMPTY_TEXT, -26), KeyStrings.insert(EMPTY_TEXT, 325) +
                    getClass().getName() + " " + map);
            CardSession.reportResult(map);
        } catch (TransactionException e) {
        }
    }

}
