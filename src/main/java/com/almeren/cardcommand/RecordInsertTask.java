/*
 * Behaves exactly like ProfileTask; the constructor only forwards key, data and callback.
 */
package com.almeren.cardcommand;

import java.util.Map;

// Like ProfileTask: runs the task lifecycle for its answer and reports back with its key
public class RecordInsertTask extends ProfileTask {

    public RecordInsertTask(String key, Map<String, Object> data, CommandCallback callback) {
        super(key, data, callback);
    }
}
