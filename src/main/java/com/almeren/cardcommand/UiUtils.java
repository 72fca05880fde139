/*
 * Static helpers with no state of their own. The tree helpers recurse through ViewGroup children,
 * so they reach views at any depth. The flipper helper rebuilds its children on every call rather
 * than updating the existing ones. The country and restriction helpers only forward to
 * ContentStore or compare a flag.
 */
package com.almeren.cardcommand;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * View helpers of the card screens.
 */
public class UiUtils {

    /**
     * Enables or disables a view and everything inside it.
     */
    public static void setViewEnabled(boolean enabled, View view) {
        // A null view is ignored, which also makes it safe to pass the result of a failed
        // findViewById.
        if (view == null) return;
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first: disabling a layout also disables every nested group and its
                // children, for example the buttons inside a row of a form.
                setViewEnabled(enabled, group.getChildAt(i));
            }
        }
    }

    /**
     * @param countryId country id of the card
     * @param cardNumber content group of the card
     * @return the country's name from the content, the id itself when the content has none
     */
    public static String getCountryName(Context context, String countryId, String cardNumber) {
        // Forwards both arguments unchanged; the lookup and its fallback happen in ContentStore.
        return ContentStore.resolveLocalizedValue(context, countryId, cardNumber);
    }

    /**
     * Lets go of a view tree when its screen is destroyed: drawable callbacks, listeners and child views.
     */
    public static void unbindView(View view) {
        if (view == null) return;
        // Clearing the drawable's callback drops its reference back to the view, so the drawable
        // no longer holds the destroyed screen.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is not walked, because its removeAllViews throws
        // UnsupportedOperationException and its children belong to its adapter.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindView(group.getChildAt(i));
            }
            // Children are unbound before they are removed, so each one has its background
            // callback cleared first.
            group.removeAllViews();
        } else {
            view.setOnClickListener(null);
        }
    }

    /**
     * @param restricted the card's restricted value: 0 for a user without restrictions
     */
    public static boolean isRestrictedUser(int restricted) {
        // Any nonzero value counts as restricted, negatives included: 0 gives false, while 1 or -1
        // gives true.
        return restricted != 0;
    }

    /**
     * Shows the card's user names (comma separated), one at a time in the flipper.
     * @param listener click listener of each name, may be null
     * @param autoFlip flip through the names when there are several
     */
    public static void showUserNames(Activity activity, String userNames, ViewFlipper flipper,
                                     View.OnClickListener listener, boolean autoFlip) {
        if (flipper == null) return;
        // Stopping and clearing first makes a repeated call replace the names instead of adding to
        // them.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (TextUtils.isEmpty(userNames)) {
            // TextUtils.isEmpty also catches null, so a missing list hides the flipper instead of
            // throwing.
            flipper.setVisibility(View.GONE);
            return;
        }
        for (String name : userNames.split(",")) {
            // Blank entries are skipped and names trimmed, so "Ann, ,Bob," yields two views, "Ann"
            // and "Bob".
            if (name.trim().length() == 0) continue;
            TextView nameView = new TextView(activity);
            nameView.setText(name.trim());
            // The same listener, possibly null, goes to every name view.
            nameView.setOnClickListener(listener);
            flipper.addView(nameView);
        }
        // Input made only of commas and spaces, such as " , ", leaves no children and hides the
        // flipper too.
        flipper.setVisibility(flipper.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // A single name never flips; without autoFlip the flipper stays on the first name.
        if (autoFlip && flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }
}
