/*
 * Forwards each broadcast it receives to GCMJobIntentService by pointing the same intent at that
 * service in this app's package, queueing it as work, and then marking the broadcast result OK.
 */
package com.beltera.mcs.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.almeren.cardcommand.CardIoException2;

public class GcmBroadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The intent is changed in place and reused, so its extras reach the service
            // unchanged.
            GCMJobIntentService.enqueueWork(context,
                    (intent.setComponent(new ComponentName(context.getPackageName(),
                            GCMJobIntentService.class.getName()))));
            setResultCode(Activity.RESULT_OK);
        } catch (CardIoException2 ignored) {
        }
    }
}
