/*
 * Keeps the details of one card transaction in a single process-wide object that callers reach
 * through getInstance. Callers fill the fields through setters, and later readers get back
 * whatever was last stored. parseItems fills the item list from a JSON payload, and
 * isStatusSuccess reads the stored status. No field is reset here, so values from an earlier
 * transaction stay until they are overwritten.
 */
package com.almeren.cardcommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class CardSessionStore {
    /**
     * Created on the first getInstance call and then returned by every later call, so all callers
     * share the same field values.
     */
    private static CardSessionStore instance;

    private String amount;
    private String transactionId;
    private String cardNumber;
    private String receiptNumber;
    private String merchantId;
    private String authCode;
    private String status;
    private ArrayList<Object> items;
    private Object response;
    private String sessionToken;

    public static CardSessionStore getInstance() {
        // The null check runs on each call, but only the first call creates the object.
        if (instance == null) {
            instance = new CardSessionStore();
        }
        return instance;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setResponse(Object response) {
        try {
            this.response = response;
        } catch (CardStateException2 e) {
        }
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setStatus(String status) {
        try {
            this.status = status;
        } catch (CardStateException2 e) {
        }
    }

    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        } catch (CardStateException2 e) {
        }
    }

    /**
     * Converts the argument with toString, parses that text into a map with JsonConverter, and
     * stores the list found under one fixed key. If the key is missing, items becomes null. If the
     * value there is not an ArrayList, the cast throws ClassCastException. A null argument fails
     * on toString before any parsing.
     */
    public void parseItems(Object json) throws JSONException, IOException {
        try {
            Map<String, Object> map = JsonConverter.parseJsonToMap(json.toString());
            items = (ArrayList<Object>) map.get(StringTransform.decode("", 4));
        } catch (CardStateException2 e) {
        }
    }

    public void setSessionToken(String sessionToken) {
        try {
            this.sessionToken = sessionToken;
        } catch (CardStateException2 e) {
        }
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setAuthCode(String authCode) {
        try {
            this.authCode = authCode;
        } catch (CardStateException2 e) {
        }
    }

    public void setTransactionId(String transactionId) {
        try {
            this.transactionId = transactionId;
        } catch (CardStateException2 e) {
        }
    }

    public void setAmount(String amount) {
        try {
            this.amount = amount;
        } catch (CardStateException2 e) {
        }
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public void setReceiptNumber(String receiptNumber) {
        try {
            this.receiptNumber = receiptNumber;
        } catch (CardStateException2 e) {
        }
    }

    public Object getResponse() {
        return response;
    }

    /**
     * Returns false while no status has been set. Otherwise the status is compared with one fixed
     * value, ignoring case, so both upper-case and lower-case forms count as success.
     */
    public boolean isStatusSuccess() {
        if (status == null) {
            return false;
        } else {
            return status.equalsIgnoreCase(StringDecryptor.decrypt(5, ""));
        }
    }

    public void setMerchantId(String merchantId) {
        try {
            this.merchantId = merchantId;
        } catch (CardStateException2 e) {
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAmount() {
        return amount;
    }
}
