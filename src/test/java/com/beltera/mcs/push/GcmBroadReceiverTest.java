/*
 * Follows a push message through two steps. An ordered broadcast with the c2dm RECEIVE action must
 * be answered with RESULT_OK and leave exactly one pending job for GCMJobIntentService. That
 * service's onHandleWork must then pass the message extra on in a broadcast addressed to
 * PushReceiver.
 */
package com.beltera.mcs.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.almeren.cardcommand.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmBroadReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushFromFirebaseIsEnqueuedAsWorkForTheJobService() {
        final int[] result = {0};
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "card used");
        // The final receiver runs after the app's own receivers, so getResultCode shows the code
        // they set. The initial code passed here is 0, which is not RESULT_OK, so an untouched
        // result fails.
        app.sendOrderedBroadcast(push, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultCode();
            }
        }, null, 0, null, null);
        // The ordered broadcast is delivered through the main looper, so nothing has been received
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, result[0]);
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(new ComponentName(app, GCMJobIntentService.class), jobs.get(0).getService());
    }

    @Test
    public void workHandsTheMessageToPushReceiver() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "card used");
        // Calls onHandleWork directly on a created service, skipping the job scheduler, with an
        // intent shaped like the broadcast above.
        Robolectric.buildService(GCMJobIntentService.class).create().get().onHandleWork(push);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast sent is checked, so broadcasts sent earlier, such as while the
        // service was created, don't affect the result.
        Intent message = sent.get(sent.size() - 1);
        assertEquals(new ComponentName(app, PushReceiver.class), message.getComponent());
        assertEquals("card used", message.getStringExtra("message"));
    }
}
