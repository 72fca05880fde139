/*
 * Robolectric tests that follow a card command from a screen handler, through the client, to a
 * local stub HTTP server and back, and check which session hooks the handler calls on the way. The
 * session is a proxy that records the name of every hook it receives in one shared list, so the
 * tests assert on the order and presence of names and not on arguments. Tests that need the server
 * start CardServerStub, and the @After hook stops it, so a test that starts nothing sees the
 * server-down path. Background work is awaited by polling in idleUntil, which drives the main
 * looper between short sleeps. Other tests cover the broadcast path, stub mode answered from
 * shipped data, the signed download's file location and how the factory routes each CommandType.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.beltera.mcs.R;
import com.beltera.start.CardServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommandPathTest {

    /** The session hooks that a handler called, by name. */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Every CardCommand method routes here and returns null, so each hook only leaves its name
     * behind; the list keeps call order, which is why calls.get(0) is the first hook invoked.
     */
    private final CardCommand session = (CardCommand) Proxy.newProxyInstance(CardCommand.class.getClassLoader(),
            new Class<?>[]{CardCommand.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    calls.add(method.getName());
                    return null;
                }
            });

    @After
    public void stopServer() {
        // Runs after every test, so a server started by one test cannot answer requests in the
        // next; serverDownFailureReachesTheSession depends on no server running.
        CardServerStub.stop();
    }

    /** A screen's handler, created as ThresholdActivity creates it, sends its command as the screen does. */
    private void sendFromScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenCommandScreen handler = new OpenCommandScreen(activity, session);
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("account", "4000123412341234");
        // The account number sent here is the text that
        // commandFromHandlerReachesServerAndItsAnswerComesBack later looks for in the posted body.
        handler.onMessage("", message);
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 seconds), idling the main looper on each pass
     * so callbacks posted from background threads run; it never fails on a timeout, leaving that
     * to the caller's assertions, and the last idle runs whatever the final background step
     * posted.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commandFromHandlerReachesServerAndItsAnswerComesBack() throws Exception {
        CardServerStub.start();
        sendFromScreen();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return CardServerStub.lastRequest() != null;
            }
        });
        // Seeing the request only proves it left; the extra 200 ms and idle let the server's
        // answer reach the handler and its session hooks before the assertions read calls.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        String posted = CardServerStub.lastRequest();
        assertNotNull("the command reached the card server over HTTP", posted);
        assertTrue(posted, posted.contains("4000123412341234"));
        // the channel told the session that the handler started and then sent its command; the answer came back
        // without a failure (with hidden keys "" handleResponse finds no status entry in it and stops there)
        assertEquals("onStart", calls.get(0));
        assertTrue(calls.toString(), calls.contains("onRetry"));
        assertTrue(calls.toString(), !calls.contains("fail"));
    }

    @Test
    public void serverDownFailureReachesTheSession() throws Exception {
        // No server is running here, so the send fails and the test waits until the "fail" hook is
        // recorded.
        sendFromScreen();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return calls.contains("fail");
            }
        });
        assertTrue(calls.toString(), calls.contains("fail"));
    }

    @Test
    public void broadcastOnTheHandlersActionReachesTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenCommandScreen handler = new OpenCommandScreen(activity, session);
        // The handler registered a receiver for its own actionName when it was created; idling the
        // main looper delivers this broadcast, and the receiver passes it on as "complete".
        activity.sendBroadcast(new Intent(handler.actionName));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString(), calls.contains("complete"));
    }

    @Test
    public void answerWithoutItsStatusMapIsNotPassedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty answer has no status map, so the handler dismisses without ever calling
        // handleResponse.
        new CardEventHandlerA(activity, session).onResponse(new HashMap<String, Object>());
        assertTrue(calls.toString(), calls.contains("dismiss") && !calls.contains("handleResponse"));
    }

    @Test
    public void signedDownloadIsKeptWhereSyncStoreLooksForIt() throws Exception {
        CardServerStub.start();
        final Context context = RuntimeEnvironment.getApplication();
        // The file name below is url.hashCode() in a folder named after the app, inside the files
        // directory, so the sync store finds a download by hashing the same URL; a different URL
        // gives a different file.
        final String url = context.getString(R.string.app_cbesUrl_value) + "content/terms.html";
        CardCommandClient.getInstance().sendSignedRequest("", context, null, url, null);
        final File file = new File(new File(context.getFilesDir(), context.getString(R.string.app_appName_value)),
                String.valueOf(url.hashCode()));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return file.exists();
            }
        });
        assertTrue(file.exists());
    }

    @Test
    public void stubModeAnswersFromShippedDataWithoutTheNetwork() throws Exception {
        final List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
        final List<Integer> failures = new ArrayList<Integer>();
        PaymentRequestState state = new PaymentRequestState();
        // In STUB mode processPayment answers from shipped data: nothing listens at the local URL
        // passed below, and the assertions run right after the call with no idling, so the
        // callback has already run by the time processPayment returns.
        state.setCommandType(CommandType.STUB);
        state.setResponseCode("");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account", "1");
        state.setRequestParams(params);

        TransactionManager.getInstance().processPayment(state, "http://127.0.0.1:8088/", RuntimeEnvironment.getApplication(),
                null, new CommandCallback() {
                    public void onStatus(String status) {
                    }

                    public void onResult(Map<String, Object> formInput, Map<String, Object> response) {
                        answers.add(response);
                    }

                    public void onFailure(int code, String message) {
                        failures.add(code);
                    }
                });

        // Exactly one answer, tagged with source "stub", and no failure code at all.
        assertEquals(1, answers.size());
        assertEquals("stub", answers.get(0).get("source"));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void factoryRoutesEachKindToItsExecutor() {
        Context context = RuntimeEnvironment.getApplication();
        // Each CommandType yields its own executor class; FOLLOW_UP is built here with a null URL.
        assertTrue(CommandFactory.createCommand(context, CommandType.STUB, null, null, "u", "", null, "")
                instanceof CardCommandRequest);
        assertTrue(CommandFactory.createCommand(context, CommandType.LIVE, null, null, "u", "", null, "")
                instanceof CommandExecutor);
        assertTrue(CommandFactory.createCommand(context, CommandType.SIGNED, null, null, "u", "", null, "")
                instanceof ServiceCallTask);
        assertTrue(CommandFactory.createCommand(context, CommandType.FOLLOW_UP, null, null, null, "", null, "")
                instanceof CardNotificationTask);
    }
}
