/*
 * Bridges a session and a card reader. onMessage sends a join request with this handler in the
 * listener position, then sets the channel state to 1. Failures go to session.handleFailure, while
 * status and broadcast events only dismiss the session. onResponse dismisses first, then forwards
 * the full result map to session.handleResponse only when a nested code reads 0 or 4.
 * CardProtocolException3 is caught and dropped in every handler method except onResponse.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardEventHandlerA extends ActionReceiverBase implements
        CommandListener {

    public static final String STATUS_SUCCESS = "";

    public CardEventHandlerA(Activity activity, CardCommand session) {
        super(activity, session, LookupHelper.lastIndexOf(1121,
                ""));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.CommandListener#onFailure(int, java.lang.String)
     */
    @Override
    public void onFailure(int errorCode, String errorStr) {
        try {
            this.session.handleFailure();
        } catch (CardProtocolException3 ex) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.CommandListener#onStatus(java.lang.String)
     */
    @Override
    public void onStatus(String message) {
        try {
            this.session.dismiss(null);
        } catch (CardProtocolException3 ex) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.ActionReceiverBase#onMessage(java.lang.String,
     * java.util.Map)
     */
    @Override
    public void onMessage(String message, Map<String, Object> data) {
        try {
            cardReader.sendJoinRequest(this.actionName, this.activity, this, data);
            // Runs only after the request call returns, so if that call throws
            // CardProtocolException3 the state keeps its old value.
            channel.setState((short) 1);
        } catch (CardProtocolException3 ex) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.almeren.cardcommand.ActionReceiverBase#onBroadcast()
     */
    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(KeyStrings.insert("", 3),
                    LookupHelper.lastIndexOf(29, ""));
            this.session.dismiss(null);
        } catch (CardProtocolException3 ex) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.almeren.cardcommand.CommandListener#onResponse(java.util.Map)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Map<String, Object> resultMap) {
        logger.logDebug(LookupHelper.lastIndexOf(-7,
                ""), KeyStrings
                .insert("",
                        -49)
                + resultMap);
        // Dismissal comes before any inspection of the map, so the session is dismissed even on
        // the early return and for codes that are not forwarded.
        this.session.dismiss(null);
        Object usrValMapData = resultMap
                .get(KeyStrings.insert("", -72));

        Map<String, Object> userValueMap = null;
        // A missing key, a null value or a non-Map value all leave userValueMap null, and the
        // method ends without forwarding.
        if (usrValMapData != null && (usrValMapData instanceof Map)) {
            userValueMap = (Map<String, Object>) usrValMapData;
        }
        if (userValueMap == null) {
            return;
        }

        int responseValue = 0;
        try {
            // Parsing the entry's toString accepts either form: a String "4" and an Integer 4 both
            // yield 4.
            responseValue = Integer
                    .parseInt(userValueMap
                            .get(LookupHelper.lastIndexOf(4, ""))
                            .toString());

        } catch (ClassCastException ex) {
            // Fallback that reads the entry under a second looked-up key and casts it directly to
            // Integer.
            responseValue = (Integer) userValueMap
                    .get(LookupHelper.lastIndexOf(-11, ""));
        }
        // only these two values pass the response on to the session
        switch (responseValue) {
            case 0:
            case 4:
                this.session.handleResponse(resultMap);
                break;
            // Any other code, for example 1, ends here: the session is already dismissed, but
            // handleResponse is never called.
            default:
                break;
        }
    }

}
