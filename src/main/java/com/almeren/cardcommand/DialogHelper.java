/*
 * Builds and shows a non-cancelable AlertDialog whose buttons each report to one CardEventListener
 * method; showDialog is an alias of showAlert with the same arguments.
 */
package com.almeren.cardcommand;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Shows an alert with up to three buttons; a null label leaves its button out. The first button
     * reports onRetry, the second onSuccess and the third onFailure (a DialogEventCallback gets
     * onCancelAction, onPositiveAction and onNegativeAction).
     */
    public static void showAlert(Context context, final CardEventListener listener, String title, String message,
                                 String positiveText, String neutralText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Back and outside taps do nothing, so the user can close the dialog only with a button,
        // and every such close reaches the listener when one is given.
        builder.setCancelable(false);
        if (positiveText != null) {
            // Tapping the positive button calls onRetry, which a DialogEventCallback turns into
            // onCancelAction, not onPositiveAction.
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With a null listener, the button still closes the dialog but reports
                    // nothing.
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });
        }
        // show() creates and displays the dialog at once; the context must be able to host a
        // window, such as a running Activity.
        builder.show();
    }

    public static void showDialog(Context context, CardEventListener listener, String title, String message,
                                  String positiveText, String neutralText, String negativeText) {
        showAlert(context, listener, title, message, positiveText, neutralText, negativeText);
    }
}
