/*
 * Holds a set of card details as strings, shared through one lazily created object from
 * getInstance. Setters store values unchanged and getters return them; only the page count is
 * converted, parsed from its stored text on every read. The class is Serializable, but the static
 * shared reference is not serialized state, so a deserialized copy is a separate object from the
 * one getInstance returns.
 */
package com.almeren.cardcommand;

import java.io.Serializable;

public class CardInfo implements Serializable {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static CardInfo instance;
    /**
     * Every field starts null, so getters return null until set; the explicit null on status
     * matches the default.
     */
    private String token, cardNumber, serial, issuer, holderName, expiry, description,
                   type, pageCount, fileName, status = null;


    /**
     * The class still has its implicit public constructor, so new CardInfo() gives an object
     * unrelated to this shared one.
     */
    public static CardInfo getInstance(){
        if(instance == null){
            instance = new CardInfo();
        }

        return instance;
    }

    /**
     * Like the other setters, stores the argument as given, including null or empty text.
     */
    public void setToken(String token) {
        try {
            this.token = token;
        } catch (ApduException an) {

        }
    }

    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        } catch (ApduException an) {

        }
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(String status) {
        try {
            this.status = status;
        } catch (ApduException an) {

        }
    }

    public String getHolderName() {
        return holderName;
    }


    public String getExpiry() {
        return expiry;
    }

    public String getIssuer() {
        return issuer;
    }

    /**
     * Kept as text, so values that are not numbers are accepted here and only surface when
     * getPageCount parses them.
     */
    public void setPageCount(String pageCount) {
        try {
            this.pageCount = pageCount;
        } catch (ApduException an) {

        }
    }

    public String getType() {
        return type;
    }

    public void setFileName(String fileName) {
        try {
            this.fileName = fileName;
        } catch (ApduException an) {

        }
    }

    public String getStatus() {
        return status;
    }

    public void setType(String type) {
        try {
            this.type = type;
        } catch (ApduException an) {

        }
    }

    public void setSerial(String serial) {
        try {
            this.serial = serial;
        } catch (ApduException an) {

        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Parses on each call: "7" gives 7 and "-3" gives -3, while null, "" or "12a" throw
     * NumberFormatException and give 0.
     */
    public int getPageCount() {
        try{
            return Integer.parseInt(pageCount);
        } catch(NumberFormatException clx){
            return 0;
        }
    }

    public void setIssuer(String issuer) {
        try {
            this.issuer = issuer;
        } catch (ApduException an) {

        }
    }

    public String getSerial() {
        return serial;
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (ApduException an) {

        }
    }


    public String getFileName() {
        return fileName;
    }

    public void setExpiry(String expiry) {
        try {
            this.expiry = expiry;
        } catch (ApduException an) {

        }
    }

    public String getToken() {
        return token;
    }

    public void setHolderName(String holderName) {
        try {
            this.holderName = holderName;
        } catch (ApduException an) {

        }
    }
}
