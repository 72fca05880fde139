/*
 * Lets a caller run the background step on its own thread, without AsyncTask's worker thread.
 */
package com.almeren.cardcommand;

import android.content.Context;

// BackgroundTask whose background step is named executeSync
public abstract class AbstractCardTask extends BackgroundTask {

    public String executeSync(Context... contexts) {
        return executeInBackground(contexts);
    }
}
