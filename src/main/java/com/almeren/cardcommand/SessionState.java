/*
 * Keeps one shared set of session fields behind a lazily created singleton: active and ready
 * flags, card presence and number, transaction id, auth token, status message, result code,
 * session key and extras. Callers set the fields one at a time. broadcastState packs the result
 * code, transaction id, card flag, extras and status message into an Intent aimed at the app's own
 * package. reset clears every field except the auth token, which changes only through setAuthToken
 * or clearAuthToken.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class SessionState {
    private static SessionState instance = null;

    private boolean active = false;
    private boolean ready = false;
    private boolean cardPresent;
    private String cardNumber;
    private String transactionId;
    private String authToken;
    private String statusMessage;
    /**
     * Starts at 0 on a new instance but becomes -1 after reset.
     */
    private int resultCode;
    private String sessionKey;
    private HashMap<String, Object> extras;

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCardPresent(boolean cardPresent) {
        this.cardPresent = cardPresent;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isCardPresent() {
        return cardPresent;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void clearAuthToken() {
        authToken = null;
    }

    /**
     * The category and target package are both the app's package name, so only receivers in this
     * app get the broadcast; cardNumber, authToken and sessionKey are not included.
     */
    public void broadcastState(Context context) {
        Intent intent = new Intent(StringDecoder.lastIndexOf(6, ""));
        intent.addCategory(context.getPackageName());
        intent.putExtra(StringDecryptor.insert("", 1125), resultCode);
        intent.putExtra(StringDecryptor.insert("", 689), transactionId);
        intent.putExtra(StringDecryptor.insert("", 391), cardPresent);
        // The HashMap goes in as a Serializable extra and may be null.
        intent.putExtra(StringDecoder.lastIndexOf(48, ""), extras);
        intent.putExtra(StringDecoder.lastIndexOf(113, ""), statusMessage);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Leaves authToken untouched; call clearAuthToken separately to drop it.
     */
    public void reset() {
        active = false;
        resultCode = -1;
        transactionId = null;
        cardPresent = false;
        extras = null;
        statusMessage = null;
        sessionKey = null;
        cardNumber = null;
        ready = false;
    }
}
