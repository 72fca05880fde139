package com.almeren.cardcommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class CardSessionStore {
    private static CardSessionStore cardSessionDataStore;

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
        if (cardSessionDataStore == null) {
            cardSessionDataStore = new CardSessionStore();
        }
        return cardSessionDataStore;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setResponse(Object o) {
        try {
            response = o;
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

    public void setStatus(String s) {
        try {
            status = s;
        } catch (CardStateException2 e) {
        }
    }

    public void setCardNumber(String s) {
        try {
            cardNumber = s;
        } catch (CardStateException2 e) {
        }
    }

    public void parseItems(Object o) throws JSONException, IOException {
        try {
            Map<String, Object> m = JsonConverter.parseJsonToMap(o.toString());
            items = (ArrayList<Object>) m.get(StringTransform.decode("", 4));
        } catch (CardStateException2 e) {
        }
    }

    public void setSessionToken(String s) {
        try {
            sessionToken = s;
        } catch (CardStateException2 e) {
        }
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setAuthCode(String s) {
        try {
            authCode = s;
        } catch (CardStateException2 e) {
        }
    }

    public void setTransactionId(String s) {
        try {
            transactionId = s;
        } catch (CardStateException2 e) {
        }
    }

    public void setAmount(String s) {
        try {
            amount = s;
        } catch (CardStateException2 e) {
        }
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public void setReceiptNumber(String s) {
        try {
            receiptNumber = s;
        } catch (CardStateException2 e) {
        }
    }

    public Object getResponse() {
        return response;
    }

    public boolean isStatusSuccess() {
        if (status == null) {
            return false;
        } else {
            return status.equalsIgnoreCase(StringDecryptor.decrypt(5, ""));
        }
    }

    public void setMerchantId(String s) {
        try {
            merchantId = s;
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
