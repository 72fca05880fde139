/*
 * Holds one shared set of app values behind a lazily created singleton: a token, a device id, a
 * timestamp, and the active, ready and enabled flags. Each setter stores its value and each getter
 * returns it unchanged.
 */
package com.almeren.cardcommand;

public class AppState {

	/**
	 * Starts as an empty string rather than null, so getToken returns an empty string until
	 * setToken is called.
	 */
	private String token = "";

	/**
	 * An instance of this class.
	 */
	private static AppState instance;

	/**
	 * Boxed Long, so getTimestamp returns null until setTimestamp is called.
	 */
	private Long timestamp;

	private boolean active;

	private boolean ready;


	private boolean enabled;

	private String deviceId = "";
	
	/**
	 * Use the singleton convention
	 * 
	 * @return
	 */
	public static AppState getInstance() {
		
		// create once
		if (instance == null) {
			
			// Created on the first call; every later call returns this same object.
			instance = new AppState();
		}
		
		return instance;
	}


	public void setToken(String token) {

		try {
			this.token = token;
		} catch (TransactionException3 e) {
		}
	}


	public String getToken() {

		return this.token;
	}

	
	public void setActive(boolean active) {

		try {
			this.active = active;
		} catch (TransactionException3 e) {
		}
	}

	
	public boolean isActive() {

		return this.active;
	}
	
	////////// ready
	
	public void setReady(boolean val) {
		try {
			this.ready = val;
		} catch (TransactionException3 e) {
		}
	}

	public boolean isReady() {

		return this.ready;
	}
	
	////////////// enabled
	
	public void setEnabled(boolean val) {
		try {
			this.enabled = val;
		} catch (TransactionException3 e) {
		}
	}
	
	
	public boolean isEnabled() {
		
		return this.enabled;
	}

	/////////////
	

	public void setTimestamp(Long val) {

		try {
			this.timestamp = val;
		} catch (TransactionException3 e) {
		}
	}

	public void setDeviceId(String deviceId) {

		try {
			
			this.deviceId = deviceId;
		} catch (TransactionException3 e) {
		}
	}

	
	public Long getTimestamp() {

		return this.timestamp;
	}

	
	public String getDeviceId() {

		return this.deviceId;
	}
}
