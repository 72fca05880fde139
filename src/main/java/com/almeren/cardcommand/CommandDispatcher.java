/*
 * Sends one of four card reader requests, chosen by the incoming action, and then relays the
 * reader's callbacks to the session. onMessage tests the action against three looked-up strings in
 * order. Any other action goes to sendZoneAltRequest, and every path then sets the inherited
 * channel state to 1. The callback methods forward their results to the session and swallow
 * MerchantSyncException, so that exception does not reach the caller.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CommandDispatcher extends ActionReceiverBase implements RequestCallback
{    public static final String EMPTY_STRING = "";

    public CommandDispatcher(Activity activity, CardCommand session)
    {
        super(activity, session, LookupHelper.lastIndexOf(-25, EMPTY_STRING));
    }

    @Override
    public void onMessage(String action, Map<String, Object> data)
    {
        // The action must be non-null, because equals is called on it.
        if (action.equals(KeyStrings.insert(EMPTY_STRING, 105)))
        {
            cardReader.sendZoneRequest(actionName, activity, this, data);
        }
        else if (action.equals(KeyStrings.insert(EMPTY_STRING, 103)))
        {
            cardReader.sendZoneContextRequest(actionName, activity, this, data);
        }
        else if (action.equals(LookupHelper.lastIndexOf(177, EMPTY_STRING)))
        {
            cardReader.sendQueryRequest(actionName, activity, this, data);
        }
        else
        {
            cardReader.sendZoneAltRequest(actionName, activity, this, data);
        }

        channel.setState((short)1);
    }

    @Override
    public void onBroadcast()
    {
        try
        {
            logger.logDebug(KeyStrings.insert("", 3), KeyStrings.insert("", -21));
            session.notifyResult(null);
        }
        catch (MerchantSyncException e)
        {
        }
    }

    @Override
    public void onFailure(int code, String reason)
    {
        try
        {
            session.notifyFailure();
        }
        catch (MerchantSyncException e)
        {
        }
    }

    @Override
    public void onResponse(Map<String, Object> message)
    {
        try
        {
            logger.logDebug(KeyStrings.insert("", 4), LookupHelper.lastIndexOf(231, "") + message);

            session.notifyResponse(message);
        }
        catch (MerchantSyncException e)
        {
        }
    }

    @Override
    public void onStatus(String message)
    {
        try
        {
            session.notifyResult(null);
        }
        catch (MerchantSyncException e)
        {
        }
    }
}
