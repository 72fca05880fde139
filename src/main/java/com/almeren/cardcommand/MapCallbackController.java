/*
 * Dispatches incoming action names to one of three cardReader requests and relays each outcome to
 * session. Responses are logged and delivered; onBroadcast and onStatus complete the session with
 * null; onFailure resets it first. activity, cardReader, channel, session, logger and actionName
 * come from ActionReceiverBase.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

/**
 * Command listener that forwards command results to the session.
 *
 */
public class MapCallbackController extends ActionReceiverBase implements CommandListener {

    public static final String EMPTY_TAG = "";

    public MapCallbackController(Activity activity, CardCommand cardCommand) {
        super(activity, cardCommand, StringCoder.initValueStr("", 2295));
    }

    @Override
    public void onMessage(String actionName, Map<String, Object> data) {

        // Names are compared case-insensitively with separate ifs; the request carries this
        // controller's own actionName, not the incoming one.
        if (actionName.equalsIgnoreCase(LoginProvider.getLogonCount(6, ""))) {
            cardReader.sendMerchantRequest(this.actionName, activity, this, data);
        }

        if (actionName.equalsIgnoreCase(LoginProvider.getLogonCount(44, ""))) {
            cardReader.sendExchangeRequest(this.actionName, activity, this, data);
        }

        if (actionName.equalsIgnoreCase(LoginProvider.getLogonCount(28, ""))) {
            cardReader.sendBannerRequest(this.actionName, activity, this, data);
        }

        // Set after dispatch whether or not any name matched.
        channel.setState((short) 1);
    }

    @Override
    public void onResponse(Map<String, Object> data) {
        try {
            logger.logDebug(StringCoder.initValueStr("", 43), StringCoder.initValueStr("", 182) + data);

            session.deliver(data);
        } catch (ApiFailure ex) {

        }
    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(LoginProvider.getLogonCount(4, ""), LoginProvider.getLogonCount(-4, ""));

            session.complete(null);
        } catch (ApiFailure ex) {
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        try {
            // The error code and message are not passed on; the session is reset, then completed
            // with null.
            session.reset();
            session.complete(null);
        } catch (ApiFailure ex) {

        }
    }

    @Override
    public void onStatus(String statusMsg) {
        try {
            session.complete(null);
        } catch (ApiFailure ex) {

        }
    }
}
