/*
 * Robolectric tests that follow PushReceiver from a push delivery to the feedback request and on
 * to its answer or failure. feedback() passes a push intent to onReceive, then calls sendRequest
 * with a task, passcode and location; answers come back through onResponse, which the test
 * subclass records before the normal handling runs. CardServerStub is started only where a request
 * should arrive. Without it the send fails, and the receiver broadcasts to its own package, which
 * broadcastsToApp counts. idleUntil lets the background send finish while callbacks posted to the
 * main looper still run.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.beltera.start.CardServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only by the overridden onResponse in feedback(), so it stays empty when a send ends
     * in failure rather than an answer.
     */
    private final List<Map<String, Object>> answers = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    @After
    public void stopServer() {
        // Runs after every test, including tests that never started the stub, so a running stub
        // can't answer a later test.
        CardServerStub.stop();
    }

    /**
     * Polls at most 200 times with a 25 ms sleep, about 5 seconds, draining the main looper each
     * round. It returns without failing if the condition never holds, so the caller's assertion
     * reports the timeout. The last idle runs anything posted after the condition became true.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Broadcasts the receiver sent to the app itself (action and extra keys are hidden, so ""). */
    private int broadcastsToApp() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Both checks are needed: the package restricts the count to intents addressed to this
            // app, and the empty action picks out the receiver's own broadcast from any other it
            // sent.
            if (app.getPackageName().equals(i.getPackage()) && "".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    /**
     * The push as GCMJobIntentService hands it on, then the feedback command with a location. (onReceive reads the
     * passcode and task under hidden keys "", so it can't start the send itself: the test calls sendRequest.)
     */
    private PushReceiver feedback() {
        // Records each answer before super.onResponse, so a test can tell whether an answer
        // arrived at all, not only what was broadcast for it.
        PushReceiver receiver = new PushReceiver() {
            @Override
            public void onResponse(Map<String, Object> params) {
                answers.add(params);
                super.onResponse(params);
            }
        };
        // The push arrives with the GCM receive action and a message extra, as the service hands
        // it on.
        receiver.onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "card used"));
        HashMap<String, Object> task = new HashMap<String, Object>();
        task.put("transactionId", "T-77");
        Location location = new Location("gps");
        location.setLatitude(52.37);
        location.setLongitude(4.89);
        // The task's "T-77" is what feedbackCommandReachesTheServer looks for in the request the
        // stub received.
        receiver.sendRequest(task, "1234", location);
        return receiver;
    }

    @Test
    public void feedbackCommandReachesTheServer() throws Exception {
        // Started before feedback() so the stub is listening when sendRequest runs.
        CardServerStub.start();
        feedback();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return CardServerStub.lastRequest() != null;
            }
        });
        // The request text is also the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(String.valueOf(CardServerStub.lastRequest()), CardServerStub.lastRequest().contains("T-77"));
    }

    @Test
    public void failureIsBroadcast() throws Exception {
        // No stub runs here, so the send fails. The receiver then broadcasts once, and onResponse
        // is never reached.
        feedback();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return broadcastsToApp() > 0;
            }
        });
        assertEquals(1, broadcastsToApp());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void onlyAnAnswerWithAMessageMapIsBroadcast() {
        PushReceiver receiver = new PushReceiver();
        // The receiver first sees onReceive, as on the push path, before it is handed answers
        // directly.
        receiver.onReceive(app, new Intent());
        Map<String, Object> answer = new HashMap<String, Object>();
        // A String under "" is not a message map, so onResponse broadcasts nothing.
        answer.put("", "no map");
        receiver.onResponse(answer);
        assertEquals(0, broadcastsToApp());

        // a message map without a message code (a code would be looked up in ContentStore) is told as it is
        answer.put("", new HashMap<String, Object>());
        // The same map now holds an empty map under "", which replaces the String. This time
        // exactly one broadcast is sent.
        receiver.onResponse(answer);
        assertEquals(1, broadcastsToApp());
    }

    @Test
    public void networkChangeStopsAtTheHiddenServiceName() {
        try {
            // Sending the connectivity action reaches the receiver. The expected
            // NullPointerException ends the test, and fail() runs only if idling completes without
            // it.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            fail("getSystemService(\"\") gives no ConnectivityManager");
        } catch (NullPointerException expected) {
        }
    }
}
