/*
 * Bridges card-reader callbacks to the inherited session and maps each incoming message to at most
 * one cardReader request. Messages are compared case-sensitively with five key strings in a fixed
 * order, and the first match wins. A failure only marks the session failed, a status is forwarded
 * unchanged, a broadcast reports null and a response completes the session with the map; any
 * TransactionException these calls raise is swallowed.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class PaymentCommandHandler extends ActionReceiverBase implements CommandListener {

    public static final String EMPTY_TEXT = "";

    public PaymentCommandHandler(Activity activity, CardCommand command) {
        super(activity, command, LookupHelper.lastIndexOf(1, EMPTY_TEXT));
    }

    @Override
    public void onFailure(int code, String desc) {
        try {
            session.fail();
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onStatus(String status) {
        try {
            session.report(status);
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onMessage(String message, Map<String, Object> map) {
        try {
            // A null message throws NullPointerException here; the catch covers only
            // TransactionException.
            if (message.equals(LookupHelper.lastIndexOf(9, EMPTY_TEXT))) {
                cardReader.sendPaymentRequest(actionName, activity, this, map);
            } else if (message.equals(LookupHelper.lastIndexOf(171, EMPTY_TEXT))) {
                // The only request that also receives the message itself.
                cardReader.sendTransferWithExtraRequest(actionName, activity, this, map, message);
                // Returning here skips setState, so for this key alone the channel state is left
                // unchanged.
                return;
            } else if (message.equals(KeyStrings.insert(EMPTY_TEXT, 2021))) {
                cardReader.sendTransferRequest(actionName, activity, this, map);
            } else if (message.equals(KeyStrings.insert(EMPTY_TEXT, 5))) {
                cardReader.sendWithdrawRequest(actionName, activity, this, map);
            } else if (message.equals(KeyStrings.insert(EMPTY_TEXT, 1221))) {
                cardReader.sendReceiptRequest(actionName, activity, this, map);
            }

            // Reached for the other four keys and for messages that match none of them.
            channel.setState((short) 1);
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(KeyStrings.insert(EMPTY_TEXT, 1947), LookupHelper.lastIndexOf(160, EMPTY_TEXT));
            session.report(null);
        } catch (TransactionException e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        try {
            // getClass reports the runtime class, so a subclass logs its own name.
            logger.logDebug(KeyStrings.insert(EMPTY_TEXT, -26), KeyStrings.insert(EMPTY_TEXT, 325) +
                    getClass().getName() + " " + map);
            session.complete(map);
        } catch (TransactionException e) {
        }
    }

}
