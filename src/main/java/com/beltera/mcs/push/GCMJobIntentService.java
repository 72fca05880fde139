/*
 * Queues incoming intents as background work under one fixed job id. Each intent is then
 * rebroadcast as an explicit broadcast to PushReceiver.
 */
package com.beltera.mcs.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.almeren.cardcommand.PushReceiver;

/**
 * Works off a push message that GcmBroadReceiver handed over: the message, with all its extras, goes on to the
 * app's PushReceiver, which reads it.
 */
public class GCMJobIntentService extends JobIntentService {

    /**
     * JobIntentService expects one job id per service class, so all work queued here shares 1001.
     */
    static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GCMJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The copy keeps the action and every extra; setting the component makes the broadcast
        // explicit, so only PushReceiver receives it.
        Intent message = new Intent(intent);
        message.setComponent(new ComponentName(this, PushReceiver.class));
        sendBroadcast(message);
    }
}
