/*
 * Maps request callbacks onto the session in the same way as CardActionHandler, but also forwards
 * status text through session.report and can start a notify request or a message request. A
 * response completes the session unless its status value equals one particular string, in which
 * case it is dropped. The channel state is set to 1 after every message.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardEventHandler extends ActionReceiverBase implements RequestCallback {
	public CardEventHandler(Activity activity, CardCommand session) {
		super(activity, session, StringTransform.insert("", 145));
	}
	
	@Override
	public void onStatus(String message) { try { session.report(message); } catch (ChecksumException e) { return; } }
	
	@Override
	public void onFailure(int errorType, String reference) { 
		try {
		session.fail();
	} catch (ChecksumException e) { return; }
	}
	
	@Override
	public void onResponse(Map<String, Object> params) {
		logger.logDebug(StringTransform.insert("", 2961), StringTransform.insert("", 5) + params);
		// When the checked key is absent, the status becomes the empty string, so the comparison
		// below needs no null check.
		String cmdStatus = params.containsKey(StringTransform.insert("", 2501)) ?
		                   params.get(StringDecryptor.lastIndexOf(-18, "")).toString() :
		                   "";
		if (cmdStatus.equals(StringTransform.insert("", 1))) return;
		session.complete(params);
	}

	@Override
	public void onMessage(String message, Map<String, Object> extras) {
		// These are two separate ifs, not else-if, so each message is compared against both
		// strings.
		if (message.equals(StringTransform.insert("", 6))) cardReader.sendNotifyRequest(actionName, this.activity, this, extras);
		if (message.equals(StringDecryptor.lastIndexOf(197, ""))) cardReader.sendMessageRequest(actionName, this.activity, this, extras);
		channel.setState((short) 1);
	}	
	
	@Override
	public void onBroadcast() {
		try {
		logger.logDebug(StringDecryptor.lastIndexOf(5, ""), StringTransform.insert("", 147));
		session.report(null);
	} catch (ChecksumException e) { return; }
	}
}
