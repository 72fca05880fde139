/*
 * Declares one callback method that takes a Context and an int state.
 */
package com.almeren.cardcommand;

import android.content.Context;

public interface ChangeListener {
    void notifyChange(Context context, int state);
}
