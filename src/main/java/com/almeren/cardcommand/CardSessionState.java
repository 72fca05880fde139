/*
 * Holds the flags enabled, running, cancelled and connected and the values timestamp, token,
 * message and retryCount, with a shared instance from getInstance. Each field is private and read
 * or written only through its getter and setter. No method checks or combines values, so keeping
 * them consistent is left to the callers.
 */
package com.almeren.cardcommand;

public class CardSessionState {
    /**
     * Built on the first getInstance call; the constructor is public, so separately created
     * instances do not share state with this one.
     */
    private static CardSessionState instance;
    private boolean enabled;
    private boolean running;
    private boolean cancelled;
    private boolean connected;

    /**
     * Boxed and never initialised, so it is null until set, and unboxing it to a long before then
     * throws NullPointerException.
     */
    private Long timestamp;
    /**
     * token and message start as empty strings rather than null, and retryCount at 0; the boolean
     * flags start false.
     */
    private String token = "";
    private String message;
    private int retryCount = 0;

    public CardSessionState() {
        message = "";
        cancelled = false;
    }

    public static CardSessionState getInstance() {
        if (instance == null) {
            instance = new CardSessionState();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (SetterException df) {

        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        try {
            this.running = running;
        } catch (SetterException df) {

        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        try {
            this.connected = connected;
        } catch (SetterException df) {

        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {

        try {
            this.cancelled = cancelled;
        } catch (SetterException df) {

        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        try {
            this.message = message;
        } catch (SetterException df) {

        }
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {

        try {
            this.timestamp = timestamp;
        } catch (SetterException df) {

        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        try {
            this.token = token;
        } catch (SetterException df) {

        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        try {
            this.retryCount = retryCount;
        } catch (SetterException df) {

        }
    }
}
