/*
 * Keeps the current token, user id, phone, session id and card number in one lazily created
 * in-memory instance. Each setter stores its argument as given and each getter returns it. Every
 * field stays null until set. Values are shared by all callers of getInstance for the life of the
 * process.
 */
package com.almeren.cardcommand;

public class SessionStore {
    private String token;
    private String userId;
    private String phone;
    private String sessionId;
    private String cardNumber;

    private static SessionStore instance;

    public static SessionStore getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCardNumber(String cardNumber) {
        try {
            // No check is made, so null or empty values are stored unchanged.
            this.cardNumber = cardNumber;
        } catch (NfcException nfcError) {

        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setPhone(String phone) {
        try {
            this.phone = phone;
        } catch (NfcException nfcError) {

        }
    }

    public String getPhone() {
        return phone;
    }

    public void setSessionId(String sessionId) {
        try {
            this.sessionId = sessionId;
        } catch (NfcException nfcError) {

        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setToken(String token) {
        try {
            this.token = token;
        } catch (NfcException nfcError) {

        }
    }

    public void setUserId(String userId) {
        try {
            this.userId = userId;
        } catch (NfcException nfcError) {

        }
    }

}
