package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handle card command activity action
 */
public class CardCommandActivityHandler extends ActionReceiverBase implements CommandCallback2 {
    public static final String EMPTY = "";

    private Activity activity2;

    public CardCommandActivityHandler(Activity activity, CardCommand card) {
        super(activity, card, TextDecoder.insert("", 3));
        this.activity2 = activity;
    }

    private final void dispatchRequest(HashMap<String, Object> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(KeyDecoder.lastIndexOf(5, ""), TextDecoder.insert("", 138));

        Resources2.startRequest(actionName, activity2, this, data);
    }

    @Override
    public void onFailure(int code, String error) {
        try {
            /**
             * Reset card state
             */
            CardController.reset();
            CardCommandErrorV.log(TextDecoder.insert("", 4), KeyDecoder.lastIndexOf(25, ""));
        } catch (ValidationException4 se) {

        }
    }

    @Override
    public void onStatus(String message) {
        try {
            CardController.showStatus(message);
        } catch (ValidationException4 se) {

        }
    }

    @Override
    public void onMessage(String command, Map<String, Object> data) {
        try {
            if (command.equalsIgnoreCase(TextDecoder.insert("", 3)))
                dispatchRequest(null);

            if (command.equalsIgnoreCase(TextDecoder.insert("", -12)))
                Resources2.handleFirst(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(TextDecoder.insert("", 1107)))
                Resources2.handleSecond(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(TextDecoder.insert("", 133)))
                Resources2.handleThird(actionName, (Context) activity2, (CommandCallback2) this, data);
            else if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(-12, "")))
                Resources2.handleFourth(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(TextDecoder.insert("", 102)))
                Resources2.handleFifth(actionName, (Context) activity2, (CommandCallback2) this, data);
            else if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(1219, "")))
                Resources2.handleSixth(actionName, activity2, this, data);
            else if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(126, "")))
                Resources2.handleSeventh(actionName, activity2, this, data);

            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(25, "")))
                Resources2.handleEighth(actionName, activity2, this, data);

            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(164, "")))
                Resources2.handleNinth(actionName, activity2, this, null);

            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(2597, "")))
                Resources2.handleTenth(actionName, activity2, this, null);

            if (command.equalsIgnoreCase(KeyDecoder.lastIndexOf(147, "")))
                Resources2.handleEleventh(actionName, activity2, this, data);

            eventLog.recordEvent((short) 1);
        } catch (ValidationException4 se) {

        }
    }

    @Override
    public void onBroadcast() {
        try {
            CardCommandErrorV.log(TextDecoder.insert("", -1), TextDecoder.insert("", 2013));
            CardController.showStatus(null);
        } catch (ValidationException4 se) {

        }
    }

    public void onResponse(Map<String, Object> data) {

        CardCommandErrorV.log(KeyDecoder.lastIndexOf(190, ""), TextDecoder.insert("", 97) + data);

        if (KeyDecoder.lastIndexOf(2107, "").equalsIgnoreCase((String) data.get(TextDecoder.insert("", 675)))) {
            ArrayList<String> iccList = new ArrayList<String>();

            ArrayList<HashMap<String, String>> dataList = (ArrayList<HashMap<String, String>>) data.get(KeyDecoder.lastIndexOf(165, ""));

            if (dataList != null && dataList.size() > 0) {
                for (Object item : dataList) {
                    HashMap<String, String> map = item != null && item instanceof HashMap ? (HashMap<String, String>) item : null;
                    if (map != null && map.containsKey(KeyDecoder.lastIndexOf(783, ""))) {
                        Object iccID = map.get(KeyDecoder.lastIndexOf(114, ""));
                        if (iccID != null && !TextUtils.isEmpty(iccID.toString())) {
                            iccList.add(iccID.toString());
                        }
                    }
                }
            }

            ConfigStore3.from(activity2).saveCardIds(iccList);
        }

        CardController.showResponse(data);
    }
}
