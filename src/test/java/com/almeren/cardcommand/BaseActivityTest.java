/*
 * Exercises BaseActivity's shared plumbing through a subclass whose hooks record what reached
 * them. Tests press alert dialog buttons, route permission results and hand tips to TipsActivity.
 * They create handlers while the screen runs and after it is destroyed. They check that responses
 * and failures each reach one hook and hide the loading view. JUnit makes a new test instance per
 * test, so each test gets a freshly set up activity.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen with the hooks that the real screens override. */
    public static class HookActivity extends BaseActivity {
        /**
         * Each hook appends a token, so the string records both which hooks ran and in what order.
         */
        final StringBuilder calls = new StringBuilder();
        /**
         * Null means the location hook was never called; otherwise it holds the last answer
         * delivered.
         */
        Boolean permission;

        @Override
        public void buildUserInterface() {
        }

        @Override
        public void onReady() {
            // as the screens do: the activity is its handler's session
            dispatcher = new CommandDispatcher(this, this);
        }

        @Override
        public void onSuccess(Map<String, Object> response) {
            // as ThresholdActivity: the common first step, then the screen's own work
            handleResponse(response);
            calls.append("response;");
        }

        @Override
        public void onResumeSetup() {
            super.onResumeSetup();
            // The token follows the base work; the test expects handleFailure to reach this hook.
            calls.append("failure;");
        }

        @Override
        public void onLocationPermissionResult(boolean granted) {
            permission = granted;
        }
    }

    /**
     * setup() runs create, start and resume, so each test starts from a resumed screen.
     */
    private final HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();

    @Test
    public void dialogButtonsCallRetrySuccessAndFailure() {
        final StringBuilder pressed = new StringBuilder();
        CardEventListener listener = new CardEventListener() {
            public void onSuccess() { pressed.append("success;"); }
            public void onFailure() { pressed.append("failure;"); }
            public void onRetry() { pressed.append("retry;"); }
        };
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
        for (int button : buttons) {
            // A new dialog is shown for each button, because a click dismisses the dialog it
            // belongs to.
            activity.showAlertDialog(listener, "title", "message", "one", "two", "three");
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(button).performClick();
            // Runs the work the click posted, so the listener has been called before the next
            // dialog opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The order shows the mapping: positive calls onRetry, neutral calls onSuccess and
        // negative calls onFailure.
        assertEquals("retry;success;failure;", pressed.toString());
    }

    @Test
    public void locationPermissionAnswerReachesTheRegisteredHook() {
        // The activity registers itself, so the permission results below are delivered to its own
        // hook.
        activity.registerListener(activity);
        activity.onRequestPermissionsResult(BaseActivity.REQUEST_LOCATION_PERMISSION,
                new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Boolean.FALSE, activity.permission);
        activity.onRequestPermissionsResult(BaseActivity.REQUEST_LOCATION_PERMISSION,
                new String[]{"p"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, activity.permission);

        activity.permission = null;
        // A grant under the camera request code must not reach the location hook, so permission
        // stays null.
        activity.onRequestPermissionsResult(BaseActivity.MY_PERMISSION_REQUEST_CAMERA,
                new String[]{"p"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(activity.permission);
    }

    @Test
    public void showTipsHandsTheListToTipsActivity() {
        ArrayList<KeyValuePair> tips = new ArrayList<KeyValuePair>();
        tips.add(new KeyValuePair("Title", "Text"));
        activity.showTips(tips);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), started.getComponent().getClassName());
        // The extra key comes from the same StringDecryptor call the activity makes, so test and
        // screen agree on it whatever it returns.
        assertEquals(tips.get(0).getKey(),
                ((ArrayList<KeyValuePair>) started.getSerializableExtra(StringDecryptor.lastIndexOf(15, ""))).get(0).getKey());
    }

    @Test
    public void handlerMadeWhileTheScreenRunsOrAfterItClosedDoesNotStartTheActivity() {
        // a handler's channel calls the session's onStart, which is also Activity.onStart
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Creating a dispatcher while the screen runs must leave an attached fragment resumed.
        new CommandDispatcher(activity, activity);
        assertTrue(fragment.isResumed());

        // a late answer makes the closed screen's handler again: starting a destroyed activity would throw
        HookActivity closed = Robolectric.buildActivity(HookActivity.class).setup().pause().stop().destroy().get();
        // No assertion: the test passes as long as building a dispatcher for a destroyed activity
        // does not throw.
        new CommandDispatcher(closed, closed);
    }

    @Test
    public void handlerAnswersReachTheScreenOnceAndFailuresItsFailureHook() {
        // Makes the loading view visible before each path; both paths must hide it again.
        activity.showLoading(activity);
        Map<String, Object> response = new HashMap<String, Object>();
        activity.handleResponse(response);
        assertEquals("response;", activity.calls.toString());
        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());

        activity.showLoading(activity);
        // The failure path reaches onResumeSetup, which appends "failure;" after the earlier
        // response token.
        activity.handleFailure();
        assertEquals("response;failure;", activity.calls.toString());
        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
    }
}
