/*
 * Turns request callbacks into session outcomes: a response completes the session with the
 * parameter map, a failure fails it, a broadcast reports null, and status text is ignored. A
 * matching message starts a register request with this object as its callback, so the reply
 * returns through these same methods.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardActionHandler extends ActionReceiverBase implements RequestCallback {
	public CardActionHandler(Activity activity, CardCommand session) {
		super(activity, session, StringDecryptor.lastIndexOf(65, ""));
	}
	
	@Override
	public void onStatus(String message) {}
	
	@Override
	public void onFailure(int errorType, String reference) {
		try {
		session.fail();
	} catch (CommandException e) { return; }	
	}
	
	@Override
	public void onResponse(Map<String, Object> params) {
		try {
		logger.logDebug(StringDecryptor.lastIndexOf(5, ""), StringDecryptor.lastIndexOf(4, "") + params);
		session.complete(params);
	} catch (CommandException e) { return; }
	}
	
	@Override
	public void onMessage(String message, Map<String, Object> extras) {
		if (message.equals(StringTransform.insert("", 26))) cardReader.sendRegisterRequest(actionName, this.activity, this, extras);
		// Runs whether or not the message matched, so every message sets the channel state to 1.
		channel.setState((short) 1);
	}
	
	@Override
	public void onBroadcast() {
		try {
		logger.logDebug(StringTransform.insert("", 114), StringTransform.insert("", 205));
		session.report(null);
	} catch (CommandException e) { return; }
	}
}
