/*
 * Drives the app's dialog helpers inside a Robolectric activity and records each callback in a
 * shared list, to check which listener method each button reaches. Alert tests show a dialog,
 * fetch it through the shadow as the latest alert, click one button and idle the main looper, so
 * the click's queued work has run before the next assertion. The other tests build an input
 * dialog, date pickers and a time picker directly, then press the positive button through onClick.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiDialogsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * JUnit makes a new instance for each test, so this log starts empty and each expected string
     * lists every callback that one test caused, in press order.
     */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Always acts on the most recently shown alert, so each showAlert must come right before its
     * press. Idling then runs whatever the click queued on the main looper before the test reads
     * the log or the dialog.
     */
    private void press(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertButtonsReachTheListenerInOrderAndMissingLabelsHideButtons() {
        CardEventListener listener = new CardEventListener() {
            public void onSuccess() { calls.add("success"); }
            public void onFailure() { calls.add("failure"); }
            public void onRetry() { calls.add("retry"); }
        };
        DialogHelper.showDialog(activity, listener, "App", "Rate?", "Rate it", "Later", "Never");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        DialogHelper.showAlert(activity, listener, "App", "Rate?", "Rate it", "Later", "Never");
        press(DialogInterface.BUTTON_NEUTRAL);
        DialogHelper.showAlert(activity, listener, "App", "Rate?", "Rate it", "Later", "Never");
        press(DialogInterface.BUTTON_NEGATIVE);
        // Positive reached onRetry, neutral onSuccess and negative onFailure, whichever helper
        // showed the dialog.
        assertEquals("[retry, success, failure]", calls.toString());

        // With a null listener and null second and third labels, the neutral button must be GONE
        // rather than blank. Pressing OK must still close the dialog although no listener exists.
        DialogHelper.showAlert(activity, null, "App", "No map app", "OK", null, null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void depositCallbackGetsCancelForTheFirstButtonAndPositiveForTheSecond() {
        DialogEventCallback callback = new DialogEventCallback() {
            public void onPositiveAction() { calls.add("positive"); }
            public void onNegativeAction() { calls.add("negative"); }
            public void onCancelAction() { calls.add("cancel"); }
        };
        DialogHelper.showAlert(activity, callback, "App", "Deposit?", "Cancel", "Confirm", null);
        press(DialogInterface.BUTTON_NEUTRAL);
        DialogHelper.showAlert(activity, callback, "App", "Deposit?", "Cancel", "Confirm", null);
        press(DialogInterface.BUTTON_POSITIVE);
        // The neutral press logged positive and the positive press logged cancel, so this callback
        // type maps buttons differently from CardEventListener. onNegativeAction is never reached
        // by these presses.
        assertEquals("[positive, cancel]", calls.toString());
    }

    @Test
    public void inputDialogShowsOnlyTheButtonsSetAndHandsBackTrimmedInput() {
        InputDialog dialog = new InputDialog(activity);
        // A new input dialog shows no positive button until one is set.
        assertEquals(View.GONE, dialog.positiveButton.getVisibility());
        dialog.setPositiveButton("Save", new View.OnClickListener() {
            public void onClick(View v) { calls.add("save"); }
        });
        // The second argument fills the field; getInput must return it without the surrounding
        // spaces.
        dialog.setInputHint("Nickname", " Travel card ");
        dialog.show();
        dialog.positiveButton.performClick();
        assertEquals("[save]", calls.toString());
        assertEquals(View.VISIBLE, dialog.inputView.getVisibility());
        // No negative button was ever set, so it stays GONE after show.
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        assertEquals("Travel card", dialog.getInput());
        dialog.inputView.setError("Required");
        dialog.inputView.setText("x");
        // Changing the text after an error was set must clear that error.
        assertEquals(null, dialog.inputView.getError());
    }

    /**
     * clear() zeroes the time fields and milliseconds, so two calls with the same arguments give
     * equal getTimeInMillis values. Months are zero-based, so a month argument of 2 is the third
     * month.
     */
    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }

    @Test
    public void endDatePickerOpensOnTheOtherDateAndStopsAtTheChosenOne() {
        final int[] picked = new int[3];
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int y, int m, int d) {
                picked[0] = y; picked[1] = m; picked[2] = d;
            }
        };
        // With false, the first calendar becomes the picker's minimum and the second its starting
        // selection. Pressing positive untouched therefore reports 2026, 2, 20.
        DatePickerDialog end = DatePickers.createDatePicker(activity, listener, "End date", false,
                day(2026, 2, 10), day(2026, 2, 20));
        assertEquals(day(2026, 2, 10).getTimeInMillis(), end.getDatePicker().getMinDate());
        end.show();
        // Calling onClick with the positive button makes the dialog report the picker's current
        // values to the listener.
        end.onClick(end, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026 2 20", picked[0] + " " + picked[1] + " " + picked[2]);

        // With true, the picker opens on the first calendar, so its year is 2025 rather than the
        // second calendar's 2026.
        DatePickerDialog start = DatePickers.createDatePicker(activity, listener, "Start date", true,
                day(2025, 11, 1), day(2026, 0, 1));
        assertEquals(2025, start.getDatePicker().getYear());

        // The material variant, given the same arguments and a null listener, must apply the same
        // minimum date.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog material = DatePickers.createMaterialDatePicker(
                activity, null, "End date", false, day(2026, 2, 10), day(2026, 2, 20));
        assertEquals(day(2026, 2, 10).getTimeInMillis(), material.getMinDate().getTimeInMillis());
    }

    @Test
    public void platformTimePickerHandsTheTimeToItsListener() {
        final int[] picked = new int[2];
        // The picker is left untouched, so pressing positive must hand back exactly the 21 and 45
        // it was built with.
        TimePickerDialog dialog = TimePickerFactory.createPlatformTimePicker(activity, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int h, int m) {
                picked[0] = h; picked[1] = m;
            }
        }, 21, 45, true);
        dialog.show();
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(21, picked[0]);
        assertEquals(45, picked[1]);
    }
}
