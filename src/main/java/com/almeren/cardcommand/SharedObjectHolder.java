package com.almeren.cardcommand;

/**
 * SharedObjectHolder provides singleton-based value storage
 * that can be accessed from anywhere in the app.
 */
public class SharedObjectHolder {
    public Object value = null;

    private static SharedObjectHolder instance;

    public static SharedObjectHolder getInstance() {
        if (instance == null) {
            instance = new SharedObjectHolder();
        }
        return instance;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        try {
            this.value = value;
        } catch (CardWriteException e) {}
    }
}
