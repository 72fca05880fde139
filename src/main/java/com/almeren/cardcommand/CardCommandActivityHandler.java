/*
 * Routes incoming card commands to the card reader and relays the reader's results back to the
 * session. onMessage matches the command name ignoring case and calls the matching cardReader send
 * method, always passing this object as the RequestCallback, so results return through onResponse,
 * onStatus and onFailure. onResponse saves collected iccID values to ConfigStore3 for one kind of
 * response, then hands every response to the session. session, cardReader, logger, channel and
 * actionName are not declared here and come from the ActionReceiverBase superclass.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handle card command activity action
 */
public class CardCommandActivityHandler extends ActionReceiverBase implements RequestCallback {
    public static final String EMPTY = "";

    /**
     * The same activity given to the superclass, kept here to pass to each cardReader request.
     */
    private Activity activity2;

    public CardCommandActivityHandler(Activity activity, CardCommand session) {
        super(activity, session, TextDecoder.insert("", 3));
        this.activity2 = activity;
    }

    private final void dispatchRequest(HashMap<String, Object> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        // A null map is replaced first so this entry can always be added; an existing value under
        // the same key is overwritten.
        data.put(KeyDecoder.lastIndexOf(5, ""), TextDecoder.insert("", 138));

        cardReader.sendActivityRequest(actionName, activity2, this, data);
    }

    @Override
    public void onFailure(int code, String error) {
        try {
            /**
             * Reset card state
             */
            session.reset();
            logger.logDebug(TextDecoder.insert("", 4), KeyDecoder.lastIndexOf(25, ""));
        } catch (ValidationException4 se) {

        }
    }

    @Override
    public void onStatus(String message) {
        try {
            session.updateStatus(message);
        } catch (ValidationException4 se) {

        }
    }

    @Override
    public void onMessage(String command, Map<String, Object> data) {
        try {
            // This check stands apart from the chain below, so it is tested on every command
            // before that chain runs.
            if (command.equalsIgnoreCase(TextDecoder.insert("", 3)))
                dispatchRequest(null);

            // At most one request in this else-if chain is sent per message.
            if (command.equalsIgnoreCase(TextDecoder.insert("", -12)))
                cardReader.sendInfoRequest(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(TextDecoder.insert("", 1107)))
                cardReader.sendHeaderRequest(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(TextDecoder.insert("", 133)))
                cardReader.sendContextRequest(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(-12, "")))
                cardReader.sendHistoryRequest(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(TextDecoder.insert("", 102)))
                cardReader.sendSyncRequest(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(1219, "")))
                cardReader.sendOfferRequest(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(126, "")))
                cardReader.sendExtraRequest(actionName, activity2, this, data);

            // The remaining checks are separate ifs, each tested whatever the chain above matched.
            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(25, "")))
                cardReader.sendFetchRequest(actionName, activity2, this, data);

            // User-group and wallet requests are sent with null, so any data arriving with these
            // commands is dropped.
            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(164, "")))
                cardReader.sendUserGroupRequest(actionName, activity2, this, null);

            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(2597, "")))
                cardReader.sendWalletRequest(actionName, activity2, this, null);

            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(147, "")))
                cardReader.sendUserWalletRequest(actionName, activity2, this, data);

            // Runs for every message that gets this far, including commands that matched nothing.
            channel.setState((short) 1);
        } catch (ValidationException4 se) {

        }
    }

    @Override
    public void onBroadcast() {
        try {
            logger.logDebug(TextDecoder.insert("", -1), TextDecoder.insert("", 2013));
            // A broadcast clears the session status by passing null.
            session.updateStatus(null);
        } catch (ValidationException4 se) {

        }
    }

    public void onResponse(Map<String, Object> data) {

        logger.logDebug(KeyDecoder.lastIndexOf(190, ""), TextDecoder.insert("", 97) + data);

        // equalsIgnoreCase returns false when the field is missing, so such responses skip ID
        // collection. A non-String value throws ClassCastException, and unlike the other callbacks
        // this method catches nothing.
        if (KeyDecoder.lastIndexOf(2107, "").equalsIgnoreCase((String) data.get(TextDecoder.insert("", 675)))) {
            ArrayList<String> iccList = new ArrayList<String>();

            ArrayList<HashMap<String, String>> dataList = (ArrayList<HashMap<String, String>>) data.get(KeyDecoder.lastIndexOf(165, ""));

            if (dataList != null && dataList.size() > 0) {
                for (Object item : dataList) {
                    // Items that are null or not HashMaps are skipped, as are maps without the ID
                    // key and IDs that are null or empty.
                    HashMap<String, String> map = item != null && item instanceof HashMap ? (HashMap<String, String>) item : null;
                    if (map != null && map.containsKey(KeyDecoder.lastIndexOf(783, ""))) {
                        Object iccID = map.get(KeyDecoder.lastIndexOf(114, ""));
                        if (iccID != null && !TextUtils.isEmpty(iccID.toString())) {
                            iccList.add(iccID.toString());
                        }
                    }
                }
            }

            // The list is saved even when empty.
            ConfigStore3.from(activity2).saveCardIds(iccList);
        }

        // Every response reaches the session, whether or not IDs were collected.
        session.handleResponse(data);
    }
}
