/*
 * Runs a NOTIFICATION command built by CommandFactory with a routing key and a server answer. It
 * checks which task the key launches through the keys reported to CommandCallback.onStatus. setUp
 * registers Provider under Authority.CONTENT_AUTHORITY so a task can read and write cards. It also
 * makes AsyncTask work run inline, so everything started by execute has finished once
 * runNotification's looper idle returns. tearDown resets the AsyncTask shadow so the inline
 * executor doesn't leak into other tests.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.syleto.database.Authority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {

    private Application app;
    /**
     * A plain list is enough: with the inline executor and the idle on the test thread, every
     * onStatus call happens on that thread.
     */
    private final List<String> reported = new ArrayList<String>();

    private final CommandCallback callback = new CommandCallback() {
        @Override
        public void onStatus(String key) {
            reported.add(key);
        }

        @Override
        public void onResult(Map<String, Object> request, Map<String, Object> response) {
        }

        @Override
        public void onFailure(int code, String message) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Provider.class, Authority.CONTENT_AUTHORITY);
        // Runnable::run executes background work on the calling thread instead of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private void runNotification(String key, Map<String, Object> answer) {
        // An empty request map, the answer, three null arguments and the routing key last. The
        // command is executed at once with the shared callback.
        CommandFactory.createCommand(app, CommandType.NOTIFICATION, new HashMap<String, Object>(), answer,
                null, null, null, key).execute(app, callback);
        // Drains whatever the command and its task posted to the main looper, including status
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverAnswerRunsItsTaskWhichReportsBackWithItsKey() {
        Map<String, Object> status = new HashMap<String, Object>();
        status.put("code", 0);
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("status", status);
        // A status with code 0 and an empty data list, under the keys "status" and "data".
        answer.put("data", new ArrayList<Object>());

        // the tasks' routing keys are hidden: "" is the key that reaches a task (CardDataSyncTask)
        runNotification("", answer);

        // Exactly one report, carrying the key the notification was routed with.
        assertEquals(Collections.singletonList(""), reported);
        // the answer's status sits under a hidden key, so the task stops before it stores anything
        Cursor cards = app.getContentResolver().query(CardContract.CONTENT_URI, null, null, null, null);
        // The card table stays empty because the task stopped before storing.
        assertEquals(0, cards.getCount());
        cards.close();
    }

    @Test
    public void keyWithoutATaskLaunchesNothing() {
        // An unrouted key with an empty answer must produce no status report at all.
        runNotification("unknown", new HashMap<String, Object>());
        assertTrue(reported.isEmpty());
    }
}
