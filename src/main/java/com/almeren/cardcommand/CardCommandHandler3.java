/*
 * Relays card-reader callbacks to the inherited session and turns incoming messages into
 * cardReader requests. onMessage compares the message, ignoring case, with two key strings, sends
 * the matching requests and then sets the channel state to 1. Failures, broadcasts and responses
 * each end in session calls, and any ServiceException3 they raise is caught and dropped.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardCommandHandler3 extends ActionReceiverBase implements CommandListener {

    public static final String EMPTY_TEXT = "";

    public CardCommandHandler3(Activity activity, CardCommand command) {
        super(activity, command, KeyStrings.insert("", -42));
    }

    @Override
    public void onFailure(int code, String desc) {
        try {
            // fail runs first; if it throws, the catch skips report(null).
            session.fail();
            session.report(null);
        } catch (ServiceException3 e) {
        }
    }

    @Override
    public void onStatus(String status) {
    }

    @Override
    public void onMessage(String message, Map<String, Object> map) {
        // A null message throws NullPointerException here, and nothing in this method catches it.
        if (message.equalsIgnoreCase(KeyStrings.insert("", 1581))) {
            cardReader.sendStatusRequest(actionName, activity, this, map);
        }
        // A plain if, not else-if, so a message matching both keys sends both requests.
        if (message.equalsIgnoreCase(LookupHelper.lastIndexOf(27, ""))) {
            cardReader.sendUserGroupRequest(actionName, activity, this, map);
        }
        // Runs after every message, whether it matched a key or not.
        channel.setState((short) 1);
    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(KeyStrings.insert("", 3), KeyStrings.insert("", 147));
            session.report(null);
        } catch (ServiceException3 e) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        try {
            // String concatenation renders the map through its toString, or as null when map is
            // null.
            logger.logDebug(KeyStrings.insert("", 111), KeyStrings.insert("", 27)
                    + map);
            session.complete(map);
        } catch (ServiceException3 e) {
        }
    }
}
