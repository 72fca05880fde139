/*
 * Mutable holder for session and transaction values kept as strings: user id, access token,
 * session key, device serial, PIN, card holder, amount, currency and reference. Callers share one
 * lazily created instance through getInstance, or build separate ones with either constructor.
 * Values written through one instance are not seen by another. Each setter assigns its field and
 * nothing else, so a getter returns whatever was last set, or null before any set.
 */
package com.almeren.cardcommand;

public class ConfigStore2 {

    /**
     * Created by the first getInstance call and returned unchanged by every later call.
     */
    private static ConfigStore2 instance;

    private String userId;
    private String accessToken;
    private String sessionKey;
    private String deviceSerial;
    private String pinCode;
    private String cardHolder;
    private String amount;
    private String currency;
    private String reference;

    /**
     * Leaves every field null; getInstance builds the shared instance with this constructor.
     */
    public ConfigStore2(){};

    /**
     * Sets all nine fields at once; the object built here is separate from the one getInstance
     * returns.
     */
    public ConfigStore2(String userId, String accessToken, String sessionKey, String deviceSerial, String pinCode, String cardHolder, String amount, String currency, String reference){
        this.userId = userId;
        this.accessToken = accessToken;
        this.sessionKey = sessionKey;
        this.deviceSerial = deviceSerial;
        this.pinCode = pinCode;
        this.cardHolder = cardHolder;
        this.amount = amount;
        this.currency = currency;
        this.reference = reference;
    }

    /**
     * The first call creates the instance with all fields null; later calls return that same
     * object.
     */
    public static ConfigStore2 getInstance(){
        if(instance == null){
            instance = new ConfigStore2();
        }
        return instance;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setCardHolder(String name){
        try{
            cardHolder = name;
        }catch(CardCommandErrorX ex){}
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        try{
            this.deviceSerial = deviceSerial;
        }catch(CardCommandErrorX ex){}
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        try{
            this.amount = amount;
        }catch(CardCommandErrorX ex){}
    }

    public void setCurrency(String currency) {
        try{
            this.currency = currency;
        }catch(CardCommandErrorX ex){}
    }

    public String getCurrency() {
        return currency;
    }

    public String getUserId() {
        return userId;
    }

    public String getReference() {
        return reference;
    }

    public String getCardHolder(){
        return cardHolder;
    }

    public void setAccessToken(String token) {
        try{
            this.accessToken = token;
        }catch(CardCommandErrorX ex){}
    }

    public void setPinCode(String decodedPinCode) {
        try{
            this.pinCode = decodedPinCode;
        }catch(CardCommandErrorX ex){}
    }

    public void setUserId(java.lang.String userId) {
        try{
            this.userId = userId;
        }catch(CardCommandErrorX ex){}
    }

    public void setSessionKey(java.lang.String sessionKey) {
        try{
            this.sessionKey = sessionKey;
        }catch(CardCommandErrorX ex){}
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setReference(java.lang.String reference) {
        try{
            this.reference = reference;
        }catch(CardCommandErrorX ex){}
    }
}
