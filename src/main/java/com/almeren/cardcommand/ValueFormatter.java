/*
 * Calls ViewUtils.formatText without a group; a null or unmatched value comes back as given.
 */
package com.almeren.cardcommand;

import android.content.Context;

// The display value of a coded value, from ContentStore's option lists (see ViewUtils.formatText)
public class ValueFormatter {

    public static String format(Context context, String value, String section, String listName) {
        return ViewUtils.formatText(context, value, section, listName, null);
    }
}
