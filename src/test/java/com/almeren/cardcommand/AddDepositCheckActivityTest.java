/*
 * Drives AddDepositCheckActivity under Robolectric even though its creation stops early. Setup
 * keeps the exception that creation throws. Each test then calls onClick, onActivityResult,
 * onRestoreInstanceState or the response handler directly. It checks the icons, dialogs, toasts,
 * started intents and button visibility that result. One test starts CardServerStub and polls the
 * main looper until a request arrives. Teardown always stops the stub and clears the static
 * pending check id, so no test leaks state into the next one.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.start.CardServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The deposit screen. It looks its inflater and keyboard up by a hidden name ("" here): the test gives that name the
 * service the step at hand needs. Building stops at the account spinner (CustomSpinner looks AdapterView methods up
 * by hidden names), so the tests drive the screen as far as it is built.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDepositCheckActivityTest {

    private AddDepositCheckActivity activity;
    /**
     * Shadow of the activity's base context; tests register services on it so that the screen's
     * later lookups find them.
     */
    private ShadowContextImpl services;
    /**
     * Holds the exception thrown by creation; if creation ever finished, this stays null and the
     * first test fails on stop.getCause().
     */
    private RuntimeException stop;

    @Before
    public void start() {
        // JUnit runs this before every test, so each test gets its own activity and a fresh shadow
        // context.
        ActivityController<AddDepositCheckActivity> controller =
                Robolectric.buildActivity(AddDepositCheckActivity.class, new Intent());
        activity = controller.get();
        services = Shadow.extract(activity.getBaseContext());
        // Registered before create(), because building the layout in onCreate already needs the
        // inflater.
        services.setSystemService("", LayoutInflater.from(activity));
        try {
            // Creation is expected to throw; catching it lets setup finish, so every test works
            // with the partly built screen.
            controller.create();
        } catch (RuntimeException e) {
            stop = e;
        }
    }

    /**
     * Runs even when a test fails, so the stub server never stays up; the pending check id is
     * static and would otherwise carry into later tests.
     */
    @After
    public void stopServer() {
        CardServerStub.stop();
        AddDepositCheckActivity.setPendingCheckId("");
    }

    private EditText amount() {
        return (EditText) activity.findViewById(R.id.amount);
    }

    /**
     * Compares icons by the resource id their drawable was created from; the view must be an
     * ImageView that holds a drawable.
     */
    private int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Takes whichever dialog was shown last, so each check must come right after the action that
     * shows it.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper after the click lets work posted by the button's handler run before
     * the next assertion.
     */
    private void pressOk() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times, 25 ms apart, about 5 seconds, idling the looper each round so
     * results from other threads get delivered. It does not fail on timeout; the caller's
     * assertion reports that. The last idle runs work posted after the condition turned true.
     */
    private void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildingStopsAtTheSpinnerWithBothSidesDisabled() {
        // String.valueOf(stop) puts the whole exception in the failure message, so an unexpected
        // cause shows what creation actually threw.
        assertTrue(String.valueOf(stop), stop.getCause() instanceof NoSuchMethodException);
        assertEquals(R.drawable.checkdeposit_camera_disable_icon, imageOf(R.id.imageCameraFront));
        assertEquals(R.drawable.checkdeposit_camera_disable_icon, imageOf(R.id.imageCameraBack));
        // Both sides disabled and a visible transfer button show that the layout was built up to
        // the spinner.
        assertEquals(View.VISIBLE, activity.transferButton.getVisibility());
    }

    @Test
    public void amountRules() throws Exception {
        // the filter's pattern is built from hidden parts and the digit limits (7 - 1 integer digits, 2 decimals):
        // an edit is kept only when the whole text matches it; a refused insertion is dropped, a deletion undone
        EditText amount = amount();
        amount.setText("12.5");
        assertEquals("", amount.getText().toString());
        amount.setText("62");
        assertEquals("62", amount.getText().toString());
        // Removes the "2"; the filter undoes the deletion, so the text is still "62".
        amount.getText().delete(1, 2);
        assertEquals("62", amount.getText().toString());

        // nothing typed: not more than zero
        amount.setText("");
        // The click handler is called directly; with an empty amount, validation shows the
        // invalid-amount dialog and nothing is sent.
        activity.onClick(activity.transferButton);
        assertEquals(activity.getString(R.string.invalid_amount), message(latestDialog()));

        // over the allowed maximum (read from the preferences after the spinner, so set here as they would set it)
        Field max = AddDepositCheckActivity.class.getDeclaredField("maxAmount");
        // The field is private, so reflection sets it, standing in for the preference read that
        // creation never reaches.
        max.setAccessible(true);
        max.setDouble(activity, 50d);
        amount.setText("62");
        activity.onClick(activity.transferButton);
        // 62 exceeds the limit of 50, and the message must be the max-amount text, a space, then a
        // limit ending in "50", not "50.0".
        assertTrue(message(latestDialog()), message(latestDialog())
                .startsWith(activity.getString(R.string.invalid_amount_max_amount) + " "));
        assertTrue(message(latestDialog()), message(latestDialog()).endsWith("50"));
    }

    @Test
    public void submitSendsTheDepositToTheCardServer() throws Exception {
        // The stub starts before the click so the request has somewhere to arrive; teardown stops
        // it again.
        CardServerStub.start();
        amount().setText("62");
        // Set through the static setter instead of the camera flow, which the partly built screen
        // cannot finish.
        AddDepositCheckActivity.setPendingCheckId("chk-9");
        // Replaces the inflater registered in setup with the input method manager, which the
        // submit path looks up under the same name to hide the keyboard.
        services.setSystemService("", activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        activity.onClick(activity.transferButton);
        // The request completes asynchronously, so the test waits until the stub has recorded one
        // or the polling gives up.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return CardServerStub.lastRequest() != null;
            }
        });
        // the request's keys are hidden, so its entries collapse into the last one: the pending check
        String posted = CardServerStub.lastRequest();
        assertTrue(String.valueOf(posted), posted != null && posted.contains("chk-9"));
    }

    @Test
    public void cameraRoundTripForBothSides() {
        ShadowActivity shadow = shadowOf(activity);
        // With no account selected, tapping the front side shows the account-select toast and
        // starts no activity.
        activity.onClick(activity.findViewById(R.id.layoutFrontView));
        assertEquals(activity.getString(R.string.account_select), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // an account chosen before (the saved selection: the account list itself never gets past the hidden type)
        Bundle saved = new Bundle();
        saved.putString("", "A1");
        // Restoring a saved state is how this test gives the screen a selected account.
        activity.onRestoreInstanceState(saved);

        activity.onClick(activity.findViewById(R.id.layoutFrontView));
        // Reads the started intent, so the assertions below check its target, request code and
        // title extra.
        ShadowActivity.IntentForResult front = shadow.getNextStartedActivityForResult();
        assertEquals(DepositCameraActivity.class.getName(), front.intent.getComponent().getClassName());
        assertEquals(AddDepositCheckActivity.REQUEST_CAMERA_FRONT, front.requestCode);
        assertEquals(activity.getString(R.string.camera_front),
                front.intent.getStringExtra(DepositCameraActivity.EXTRA_TITLE));
        // RESULT_OK for the front request turns the front icon into a check mark and enables the
        // back side's camera icon.
        shadow.receiveResult(front.intent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.checkdeposit_check_mark_image, imageOf(R.id.imageCameraFront));
        assertEquals(R.drawable.checkdeposit_camera_icon, imageOf(R.id.imageCameraBack));

        activity.onClick(activity.findViewById(R.id.layoutBackView));
        ShadowActivity.IntentForResult back = shadow.getNextStartedActivityForResult();
        assertEquals(AddDepositCheckActivity.REQUEST_CAMERA_BACK, back.requestCode);
        assertEquals(activity.getString(R.string.camera_back),
                back.intent.getStringExtra(DepositCameraActivity.EXTRA_TITLE));
        // the camera gave up with a message: it is shown, and closing it lets the user take the side again
        Intent failed = new Intent().putExtra("", "Too dark");
        // A cancelled result whose extra carries a message shows that message in a dialog.
        shadow.receiveResult(back.intent, Activity.RESULT_CANCELED, failed);
        assertEquals("Too dark", message(latestDialog()));
        pressOk();
        assertEquals(R.drawable.checkdeposit_camera_icon, imageOf(R.id.imageCameraBack));

        // The button is hidden first, so its return proves that the successful back result is what
        // shows it once both sides are taken.
        activity.transferButton.setVisibility(View.GONE);
        shadow.receiveResult(back.intent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.checkdeposit_check_mark_image, imageOf(R.id.imageCameraBack));
        assertEquals(View.VISIBLE, activity.transferButton.getVisibility());
    }

    @Test
    public void answersAndFailuresComeBackThroughTheScreensHandler() {
        // The activity is passed in both roles, as the screens build their handler.
        ServiceResponseHandler handler = new ServiceResponseHandler(activity, activity);
        View loading = activity.findViewById(R.id.loading_indicator);
        // onProgress shows the loading indicator; any answer that passes through the handler hides
        // it again.
        activity.onProgress();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // every answer's type is read under a hidden key: the screen takes it as a progress message and stops there
        Map<String, Object> answer = new HashMap<String, Object>();
        // The entry is arbitrary; only the hiding of the indicator is checked.
        answer.put("accounts", "A1");
        handler.onResponse(answer);
        assertEquals(View.GONE, loading.getVisibility());

        // A failure with code 0 shows the server-unreachable text, not the message passed in.
        handler.onFailure(0, "timeout");
        assertEquals(activity.getString(R.string.app_global_serverUnreachable_text), message(latestDialog()));
        pressOk();

        // once the back is taken, closing the dialog brings the submit button back
        activity.onActivityResult(AddDepositCheckActivity.REQUEST_CAMERA_BACK, Activity.RESULT_OK, null);
        activity.transferButton.setVisibility(View.GONE);
        handler.onFailure(0, "timeout");
        pressOk();
        assertEquals(View.VISIBLE, activity.transferButton.getVisibility());
    }
}
