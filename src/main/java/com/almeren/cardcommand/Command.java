/*
 * One operation, run against a Context, that reports back through the given callback.
 */
package com.almeren.cardcommand;

import android.content.Context;

public interface Command {
    void execute(Context context, CommandCallback callback);
}
