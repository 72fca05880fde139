/*
 * A serializable bean of String fields, each set one at a time and read back through getters. Its
 * only logic, getRetryCountValue, turns the retryCount text into an int. Because every field is a
 * String, the whole object can go into an Intent as a Serializable extra.
 */
package com.almeren.cardcommand;

import java.io.Serializable;

/**
 * One country or travel plan of a card, as read from the RegionContract rows. Handed on to CountryEditActivity.
 */
public class SessionConfig implements Serializable {

    private String region;      // card id
    private String retryCount;  // row id of the country / travel plan
    private String path;        // country code
    private String user;        // country name
    private String cardId;      // status text
    private String token;       // start date, ms
    private String key;
    private String password;    // end date, ms
    private String host;        // status message code

    /**
     * Every field stays null until its setter is called, and the getters return null until then.
     */
    public SessionConfig() {
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * @return the row id, -1 when there is none
     */
    public int getRetryCountValue() {
        // "17" gives 17; null, "", "abc" or a value beyond int range such as "3000000000" throw
        // NumberFormatException and give -1.
        try {
            return Integer.parseInt(retryCount);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
