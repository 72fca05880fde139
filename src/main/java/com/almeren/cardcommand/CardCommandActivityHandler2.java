/*
 * Relays command callbacks for an activity. Failure, status, broadcast and response callbacks each
 * send an event to the session. Messages are routed by their type string to the card reader. The
 * session, card reader, channel, logger, action name and activity all come from
 * ActionReceiverBase. Every session call here catches CommandException3 and drops it, so the
 * caller gets no error back.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardCommandActivityHandler2 extends ActionReceiverBase implements CommandListener {

    public static final String EMPTY_VALUE = "";


    /**
     * Passes the activity and the command to the base class, along with a key string built by
     * KeyStrings.insert.
     */
    public CardCommandActivityHandler2(Activity activity, CardCommand command) {
        super(activity, command, KeyStrings.insert("", 799));
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        try
        {
            // errorCode and errorMessage are not used; every failure is handled the same way.
            session.handleFailure();
        }
        catch (CommandException3 ignored) {
        }
    }

    @Override
    public void onStatus(String status) {
        try
        {
            // The status argument is ignored, so every call sends the same event.
            session.sendEvent(LookupHelper.lastIndexOf(86, ""));
        }
        catch (CommandException3 ignored) {
        }
    }

    @Override
    public void onMessage(String type, Map<String, Object> data) {
        // The three type checks are separate ifs, not an else-chain, so each one that matches
        // sends its request. A type that matches none of them sends nothing but still reaches the
        // state change below. There is no try block here, so exceptions from the card reader reach
        // the caller.
        if(type.equals(LookupHelper.lastIndexOf(-31, "")))
            cardReader.sendMessageRequest(actionName, activity, this, data);
        if(type.equals(KeyStrings.insert("", 5)))
            cardReader.sendUpdateRequest(actionName, activity, this, data);
        if(type.equals(KeyStrings.insert("", -68)))
            cardReader.sendNotifyRequest(actionName, activity, this, data);

        // Runs after every message, whatever its type, and sets the channel state to 1.
        channel.setState((short)1);
    }

    @Override
    public void onBroadcast() {
        try
        {
            logger.logDebug( KeyStrings.insert("", 109), KeyStrings.insert("", -58));
            session.sendEvent(LookupHelper.lastIndexOf(1593, ""));
        }
        catch (CommandException3 ignored) {
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        try
        {
            logger.logDebug(KeyStrings.insert("", 255), KeyStrings.insert("", -92)+ response);
            // The event goes out before the data. If sendEvent throws CommandException3, sendData
            // is skipped and the response is silently dropped.
            session.sendEvent(KeyStrings.insert("", 279));
            session.sendData(response);
        }
        catch (CommandException3 ignored) {
        }
    }
}
