/*
 * Runs BackgroundTask's work with the Context array the task is executed with. In onPostExecute it
 * calls callback.onStatus(key) before the base class handles the result.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

// Runs the task lifecycle for its answer and reports back with its key
public class ProfileTask extends BackgroundTask {

    public String key;
    public Map<String, Object> data;
    public CommandCallback callback;

    public ProfileTask(String key, Map<String, Object> data, CommandCallback callback) {
        this.key = key;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // params must be a Context[] at run time, or this cast throws ClassCastException.
        return executeInBackground((Context[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onStatus(key);
        super.onPostExecute(result);
    }
}
