/*
 * Keeps six configuration strings in one lazily created instance: base URL, language, API key,
 * merchant id, terminal id and region. Each setter stores its argument as given and each getter
 * returns it. Every field stays null until set. Values live only in memory in the static instance,
 * so they are shared by all callers of getInstance and are gone when the process ends.
 */
package com.almeren.cardcommand;

public class ConfigStore {
    private String baseUrl;
    private String language;
    private String apiKey;
    private String merchantId;
    private String terminalId;
    private String region;

    private static ConfigStore instance;
    public static ConfigStore getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void setLanguage(String lang) {
        try {
            // No check is made, so null or empty values are stored unchanged.
            this.language = lang;
        } catch (CardSyncException3 syncError) {

        }
    }
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setRegion(String newRegion) {
        try {
            this.region = newRegion;
        } catch (CardSyncException3 syncError) {

        }
    }
    public void setBaseUrl(String url) {
        try {
            this.baseUrl = url;
        } catch (CardSyncException3 syncError) {

        }
    }

    public String getRegion() {
        return region;
    }

    public void setApiKey(String key) {
        try {
            this.apiKey = key;
        } catch (CardSyncException3 syncError) {

        }
    }

    public void setMerchantId(String id) {
        try {
            this.merchantId = id;
        } catch (CardSyncException3 syncError) {

        }
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getLanguage() {
        return language;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String id) {
        try {
            this.terminalId = id;
        } catch (CardSyncException3 syncError) {

        }
    }
}
