/*
 * Drives ThresholdActivity end to end under Robolectric. seed() fills ContentStore with one USD
 * group and registers RowsProvider under "com.almeren". start() builds the screen for account
 * "1001" and binds the inflater before setup. It waits until the account number is shown, then
 * rebinds the same service name to the input method manager. Tests then read the filled form, type
 * amounts, touch and set the toggle, and press the action and cancel buttons. Submitted requests
 * go either to a recording OpenCommandScreen or, with start(false), to CardServerStub.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The threshold screen. It looks its inflater and input method manager up by a hidden name ("" here): the test gives
 * that name the service the step at hand needs. The threshold rows are read with hidden column names, which the
 * app's provider can't answer; a small provider answers the account and threshold URIs here.
 */
@RunWith(RobolectricTestRunner.class)
public class ThresholdActivityTest {

    /** The account row and the rows of its thresholds: codes 1 (the on/off flag) and 62 (the amount). */
    public static class RowsProvider extends android.content.ContentProvider {
        /**
         * For the card table it fills one row by looking up each projected column in a fixed map:
         * the id comes from the last path segment, and unknown columns get null. Any other path
         * returns two two-column rows. MatrixCursor rejects a row whose length differs from the
         * projection, so those queries must project exactly two columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPathSegments().get(0).equals(CardContract.TABLE)) {
                Map<String, String> row = new HashMap<String, String>();
                row.put(CardContract.ID, uri.getLastPathSegment());
                row.put(CardContract.TYPE, "CHK");
                row.put(CardContract.STATE, "Active");
                row.put(CardContract.NUMBER, "****1234");
                row.put(CardContract.CURRENCY, "USD");
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            } else {
                // Each row repeats its code as its value. That is why the amount shows "62" and
                // the flag is stored as "1".
                cursor.addRow(new Object[]{"1", "1"});
                cursor.addRow(new Object[]{"62", "62"});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ThresholdActivity activity;
    /**
     * The shadow of the activity's base context, used to register services under the name "" as
     * each step needs.
     */
    private ShadowContextImpl services;
    /**
     * Collects the params of each submit while the recording handler is installed.
     */
    private final List<Map<String, Object>> sent = new ArrayList<Map<String, Object>>();

    @Before
    public void seed() {
        // one content-store section (its name is hidden) holds the account-type names, the threshold definitions
        // keyed by their codes, and the answer messages
        HashMap<String, Object> section = new HashMap<String, Object>();
        Map<String, Object> checking = new HashMap<String, Object>();
        // Maps the provider's account type "CHK" to "Checking", which with the state gives
        // "Checking Active".
        checking.put(AppConstants.OPTION_CODE_KEY, "CHK");
        checking.put(AppConstants.OPTION_VALUE_KEY, "Checking");
        section.put("", new ArrayList<Object>(Arrays.asList(checking)));
        // Code 1 has no title and the hint "Alert is off", shown as status and title. Code 62 has
        // the title "Alert me below", shown as the description.
        section.put("1", definition(1, 1, null, "Alert is off"));
        section.put("62", definition(62, 2, "Alert me below", null));
        // The message for answer code "2", which failedAnswerShowsItsMessageOnce expects as the
        // toast.
        section.put("2", "Amount too high");
        HashMap<String, Object> group = new HashMap<String, Object>();
        group.put("", section);
        LinkedHashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<String, HashMap<String, Object>>();
        // The group is keyed by "USD", matching the currency in the provider's account row.
        groups.put("USD", group);
        ContentStore.getInstance().setGroups(groups);
        Robolectric.buildContentProvider(RowsProvider.class).create("com.almeren");
    }

    /**
     * Builds one threshold definition: enabled, flagged, priority 1, THRESHOLD_CODE as its code,
     * and the given key under AMOUNT.
     */
    private static Map<String, Object> definition(int id, int key, String title, String hint) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put(AppConstants.ID, id);
        item.put(AppConstants.TITLE, title);
        item.put(AppConstants.PRIORITY, 1);
        item.put(AppConstants.ENABLED, true);
        item.put(AppConstants.CODE, AppConstants.THRESHOLD_CODE);
        item.put(AppConstants.AMOUNT, key);
        item.put(AppConstants.FLAGGED, true);
        item.put(AppConstants.HINT, hint);
        return item;
    }

    @After
    public void stopServer() {
        CardServerStub.stop();
    }

    private void start(boolean recordRequests) {
        ActivityController<ThresholdActivity> controller = Robolectric.buildActivity(ThresholdActivity.class,
                new Intent().putExtra("", "1001"));
        activity = controller.get();
        services = Shadow.extract(activity.getBaseContext());
        // The inflater must be registered before setup, since the layout is inflated while the
        // activity is created.
        services.setSystemService("", LayoutInflater.from(activity));
        controller.setup();
        if (recordRequests) {
            // Installed after setup, so the screen already loaded with its own handler. Submits
            // now land in sent and never reach a server.
            activity.requestHandler = new OpenCommandScreen(activity, activity) {
                @Override
                public void onMessage(String type, Map<String, Object> params) {
                    sent.add(params);
                }
            };
        }
        // Waits at most 100 rounds of 20 ms for the account loader to show the number.
        for (int i = 0; i < 100 && text(R.id.txtAccountTypeNumber).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        // From here on, "" returns the input method manager instead of the inflater, for the steps
        // that follow.
        services.setSystemService("", activity.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private EditText amount() {
        return (EditText) activity.findViewById(R.id.thresholdAmount);
    }

    private ToggleButton toggle() {
        return (ToggleButton) activity.findViewById(R.id.toggleThresholdStatus);
    }

    private void touchToggle() {
        // A single ACTION_DOWN at the origin marks the next setChecked as the user's own change.
        toggle().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void loadedAccountAndThresholdsFillTheForm() {
        start(true);
        assertEquals("****1234", text(R.id.txtAccountTypeNumber));
        assertEquals("Checking Active", text(R.id.txtAccountState));
        // The "$" sign comes from the row's "USD" currency.
        assertEquals("$", text(R.id.txtCurrencySymbol));
        // the amount threshold gives the description and its stored amount, the flag threshold the status
        assertEquals("Alert me below", text(R.id.text_description));
        assertEquals("62", amount().getText().toString());
        assertEquals("Alert is off", text(R.id.status_text));
        assertEquals("Alert is off", activity.titleView.getText().toString());
        // the stored flag ("1") is not "true": the alert is off and the amount hidden
        assertFalse(toggle().isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.alert_amount_layout).getVisibility());
        assertTrue(activity.actionButton.isEnabled());
    }

    @Test
    public void anAccountCursorDeliveredAgainAfterItWasReadFillsTheForm() {
        // a screen made again (as on rotation) gets the account cursor that the one before it read to its end
        ActivityController<ThresholdActivity> controller = Robolectric.buildActivity(ThresholdActivity.class,
                new Intent().putExtra("", "1001"));
        activity = controller.get();
        // Only the inflater is needed, since this test never waits for a loader.
        Shadow.<ShadowContextImpl>extract(activity.getBaseContext())
                .setSystemService("", LayoutInflater.from(activity));
        // Only create runs, so the test can hand onLoadFinished an exhausted cursor itself.
        controller.create();
        // The account URI is CONTENT_URI with "1001" appended as text.
        Cursor account = activity.getContentResolver().query(Uri.parse(CardContract.CONTENT_URI + "1001"),
                ThresholdActivity.cursorProjection, null, null, null);
        // Leaves the cursor after its last row, as a reader before it would have. The form can
        // fill only if onLoadFinished repositions it.
        while (account.moveToNext()) {
        }
        Loader<Cursor> loader = new Loader<Cursor>(activity);
        loader.registerListener(0, null);
        activity.onLoadFinished(loader, account);
        assertEquals("****1234", text(R.id.txtAccountTypeNumber));
        assertEquals("Alert me below", text(R.id.text_description));
    }

    @Test
    public void amountFilterKeepsOnlyTextThatMatchesTheAllowedDigitsAndDecimals() {
        start(true);
        // the pattern is built from hidden parts around (maxDigits - 1) and maxDecimals: 7 and 2 give "62"
        amount().setText("");
        // Appending "6" to empty text gives a lone "6", which the filter rejects, so the text
        // stays empty.
        amount().getText().append("6");
        assertEquals("", amount().getText().toString());
        amount().setText("62");
        assertEquals("62", amount().getText().toString());
        // Deleting the "2" would leave "6", also rejected, so "62" stays.
        amount().getText().delete(1, 2);
        assertEquals("62", amount().getText().toString());
    }

    @Test
    public void toggleFollowsOnlyTheUsersTouchAndCancelClearsTheAmount() {
        start(true);
        View amountLayout = activity.findViewById(R.id.alert_amount_layout);
        // Without a touch first, the change is not taken as the user's, so the amount row stays
        // hidden.
        toggle().setChecked(true);
        assertEquals(View.GONE, amountLayout.getVisibility());

        // Each setChecked is preceded by a touch so the screen reacts. Switching to true then
        // shows and enables the amount.
        touchToggle();
        toggle().setChecked(false);
        touchToggle();
        toggle().setChecked(true);
        assertEquals(View.VISIBLE, amountLayout.getVisibility());
        assertTrue(amount().isEnabled());

        // Cancel clears the typed amount.
        activity.findViewById(R.id.button_cancel).performClick();
        assertEquals("", amount().getText().toString());

        // An error set before switching off must be cleared, along with hiding and disabling the
        // field.
        amount().setError("x");
        touchToggle();
        toggle().setChecked(false);
        assertEquals(View.GONE, amountLayout.getVisibility());
        assertFalse(amount().isEnabled());
        assertNull(amount().getError());
    }

    @Test
    public void submitValidatesTheAmountAndSendsTheThresholds() {
        start(true);
        touchToggle();
        toggle().setChecked(true);
        amount().setText("");
        // With the alert on and nothing typed, submit sets the required-amount error and sends
        // nothing.
        activity.actionButton.performClick();
        assertEquals("Required: the low balance alert amount", amount().getError().toString());

        // Removing the filters lets "12x" in, so the submit-time validation has to reject it on
        // its own.
        amount().setFilters(new InputFilter[0]);
        amount().setText("12x");
        activity.actionButton.performClick();
        assertEquals("Enter a valid amount", amount().getError().toString());
        assertTrue(sent.isEmpty());

        // every key is hidden (""), so each put overwrites the last: the map ends as the list of thresholds
        amount().setText("62");
        activity.actionButton.performClick();
        // The amount reaches the request as the double 62.0, after the flag entry true.
        assertEquals("{=[{=true}, {=62.0}]}", sent.get(0).toString());

        touchToggle();
        toggle().setChecked(false);
        activity.actionButton.performClick();
        // With the alert off, only the flag entry false is sent.
        assertEquals("{=[{=false}]}", sent.get(1).toString());
    }

    @Test
    public void submitSendsTheCommandToTheCardServer() throws Exception {
        CardServerStub.start();
        // Here start(false) keeps the screen's own handler, so the submit goes to the stub.
        start(false);
        touchToggle();
        toggle().setChecked(true);
        amount().setText("62");
        activity.actionButton.performClick();
        // Same bounded polling as idleUntil: up to 200 rounds of 25 ms while the main looper
        // drains.
        for (int i = 0; i < 200 && CardServerStub.lastRequest() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(CardServerStub.lastRequest());
        assertTrue(CardServerStub.lastRequest(), CardServerStub.lastRequest().contains("62.0"));
    }

    @Test
    public void failedAnswerShowsItsMessageOnce() {
        start(false);
        Map<String, Object> result = new HashMap<String, Object>();
        // Code "2" names the seeded "Amount too high" message.
        result.put("", "2");
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("", result);
        ((OpenCommandScreen) activity.requestHandler).onResponse(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amount too high", ShadowToast.getTextOfLatestToast());
        // The message is toasted exactly once, and the screen stays open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
