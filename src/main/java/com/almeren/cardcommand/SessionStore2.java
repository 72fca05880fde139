/*
 * Keeps session strings such as the auth token, device id and device token, locale, contact and
 * account details in memory, in one lazily created instance, so every caller of getInstance()
 * reads and writes the same fields. Each setter stores its argument as given and each getter
 * returns it; nothing is validated or persisted, so values start as null and are lost when the
 * process ends.
 */
package com.almeren.cardcommand;

public class SessionStore2 {
	private static SessionStore2 instance;
	private String authToken, deviceId, deviceToken;
	private String locale;
	private String email, accountId, cardToken;
	private String phoneNumber, userName;
	private String appVersion;

	public static SessionStore2 getInstance() {
		if (instance == null) {
			instance = new SessionStore2();
		}
		return instance;
	}
	
	public String getAppVersion() {
		return appVersion;
	}

	public void setCardToken(String cardToken) {
	    this.cardToken = cardToken;
	}
	
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returns Object even though the field is a String, so callers need a cast to use String
	 * methods.
	 */
	public Object getUserName() {
		return userName;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public void setLocale(String locale) {
	    this.locale = locale;
	}

	public String getEmail() {
		return email;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public String getLocale() {
		return locale;
	}

	public void setAuthToken(String authToken) {
	    this.authToken = authToken;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getCardToken() {
		return cardToken;
	}

	public void setDeviceId(String deviceId) {
	    this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}
	
	public void setUserName(String userName) {
	    this.userName = userName;
	}

	public String getDeviceToken() {
		return deviceToken;
	}
	
	public String getAccountId() {
		return accountId;
	}
	
	public void setDeviceToken(String deviceToken) {
	    this.deviceToken = deviceToken;
	}

	public void setAppVersion(String appVersion) {
	    this.appVersion = appVersion;
	}

}
