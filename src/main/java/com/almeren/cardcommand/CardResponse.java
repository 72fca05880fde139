/*
 * Mutable holder for the outcome of a card request: title, message, token, codes, flags, a
 * reference, a label and an extras map. The constructor fills ten fields. status and retryCount
 * stay 0 until their setters run, and cancelled stays false unless its public field is written,
 * since it has no setter.
 */
package com.almeren.cardcommand;

import java.util.HashMap;

public class CardResponse {

	/**
	 * Only the reference is stored, so later changes the caller makes to the map show through
	 * getExtras.
	 */
	public HashMap<String, Object> extras;
	public String reference;
	/**
	 * The 0 given to code is replaced in the constructor, so each instance ends up with the code
	 * passed in.
	 */
	public int status, code = 0, errorType, retryCount, priority;
	/**
	 * Private, so unlike the public fields around them these are reached only through their
	 * getters and setters.
	 */
	private String message, title;
	public boolean finished = false, cancelled = false;
	public String label, token;

	public int getRetryCount() { return retryCount; }

	public void setStatus(int status) {
		try {
			this.status = status;
		} catch (CardZoneException e) { return; }
	}

	public int getStatus() { return status; }

	public void setRetryCount(int retryCount) {
		try {
			this.retryCount = retryCount;
		} catch (CardZoneException e) { return; }
	}

	public String getToken() { return token; }

	public int getCode() { return code; }

	public void setErrorType(int errorType) {
		try {
			this.errorType = errorType;
		} catch (CardZoneException e) { return; }
	}

	public void setMessage(String message) {
		try {
			this.message = message;
		} catch (CardZoneException e) { return; }
	}

	public int getPriority() { return priority; }

	public void setToken(String token) {
		try {
			this.token = token;
		} catch (CardZoneException e) { return; }
	}

	public int getErrorType() { return errorType; }

	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (CardZoneException e) { return; }
	}

	public boolean getFinished() { return finished; }

	public void setFinished(boolean finished) {
		try {
			this.finished = finished;
		} catch (CardZoneException e) { return; }
	}

	public String getLabel() { return label; }

	public void setPriority(int priority) {
		try {
			this.priority = priority;
		} catch (CardZoneException e) { return; }
	}

	public void setCode(int code) {
		try {
			this.code = code;
		} catch (CardZoneException e) { return; }
	}

	public void setExtras(HashMap<String, Object> extras) {
		try {
			this.extras = extras;
		} catch (CardZoneException e) { return; }
	}

	public void setReference(String reference) {
		try {
			this.reference = reference;
		} catch (CardZoneException e) { return; }
	}

	public String getTitle() { return this.title; }

	public HashMap<String, Object> getExtras() { return this.extras; }

	public void setLabel(String label) {
		try {
			this.label = label;
		} catch (CardZoneException e) { return; }
	}

	public String getReference() { return reference; }

	public String getMessage() { return message; }

	/**
	 * Takes ten values in an order that differs from the field declarations, title first and
	 * priority last, so callers must pass arguments in the order listed here.
	 */
	public CardResponse(String title, String message, String token, int code, boolean finished, int errorType, String reference, String label, HashMap<String, Object> extras, int priority) {
		this.title = title;
		this.message = message;
		this.token = token;
		this.code = code;
		this.finished = finished;
		this.errorType = errorType;
		this.reference = reference;
		this.label = label;
		this.extras = extras;
		this.priority = priority;
	}
}
