/*
 * Base for the tasks run through AsyncTask: callers pass contexts to execute, and subclasses put
 * their work in executeInBackground, which returns a String.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.os.AsyncTask;

/**
 * The lifecycle of the tasks that store a server answer: execute(context) runs doInBackground on a worker thread,
 * which calls executeInBackground(contexts); its result goes to onPostExecute on the main thread, where the task
 * reports back to its callback.
 */
public abstract class BackgroundTask extends AsyncTask {

    // Hands the contexts on as a Context[], the array type that the tasks' doInBackground casts to
    public final AsyncTask execute(Context... contexts) {
        return super.execute((Object[]) contexts);
    }

    /**
     * Does no work by default and returns null; subclasses override it.
     */
    public String executeInBackground(Context... contexts) {
        return null;
    }
}
