/*
 * Base for objects that listen for one broadcast action on an Activity and pass it to subclass
 * code. The constructor stores the activity, session and action name, builds a StatusDispatcher
 * and fetches the shared CardCommandClient. It then registers the receiver, so a subclass is
 * listening as soon as super returns. Each matching broadcast runs onBroadcast. Only unregister
 * removes the receiver.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Map;

public abstract class ActionReceiverBase {
    public DebugLogger logger = new DebugLogger();

    /**
     * The constructor replaces this default before register reads it.
     */
    public String actionName = LookupHelper.lastIndexOf(6, "");

    public Activity activity;
    public StatusDispatcher channel;
    public CardCommand session;
    public CardCommandClient cardReader;

    public abstract void onMessage(String key, Map<String, Object> data);
    public abstract void onBroadcast();

    public ActionReceiverBase(Activity activity, CardCommand session, String actionName) {
        this.session = session;
        this.activity = activity;
        this.actionName = actionName;
        this.channel = new StatusDispatcher(session, (short) 0);
        this.cardReader = CardCommandClient.getInstance();
        register();
    }

    /**
     * Field initializers run before the constructor body, so this receiver exists when the
     * constructor calls register.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                // A CardReceiverException thrown by the subclass stops here; other runtime
                // exceptions propagate.
                onBroadcast();
            } catch (CardReceiverException error) {

            }
        }
    };

    public void onStart() {}

    public void register() {
        try {
            IntentFilter filter = new IntentFilter(actionName);
            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else activity.registerReceiver(receiver, filter);
        } catch (CardReceiverException error) {

        }
    }

    public void unregister() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, and
            // this catch does not cover it.
            activity.unregisterReceiver(receiver);
        } catch (CardReceiverException error) {

        }
    }
}
