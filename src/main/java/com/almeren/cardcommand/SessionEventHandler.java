/*
 * Request callback bound to an activity and a CardCommand session. Failures reset the session, and
 * status strings and broadcasts update its status. Each message is matched against two constants
 * to send an auth or verify request through cardReader. Responses go to session.handleResponse
 * unless their code equals one constant.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class SessionEventHandler extends ActionReceiverBase implements RequestCallback {

	public SessionEventHandler(Activity activity, CardCommand session){
		super(activity, session, LookupHelper.find(4, ""));
	}
	
	@Override
	public void onFailure(int statusCode, String response) {
		try{session.reset();}
		catch(InvalidStateException e){}
	}

	@Override
	public void onStatus(String status) {
		try {session.updateStatus(status);} 
		catch (InvalidStateException e) {}
	}

	@Override
	public void onMessage(String message, Map<String, Object> requestParams) {
		if(message.equals(KeyStrings.get("", 106))) cardReader.sendAuthRequest(actionName, activity, this, requestParams);
		if(message.equals(LookupHelper.find(5, ""))) cardReader.sendVerifyRequest(actionName, activity, this, requestParams);
		// The channel state is set to 1 after every message, even when neither constant matched.
		channel.setState((short)1);
	}

	@Override
	public void onBroadcast() {
		try{
			logger.logDebug(LookupHelper.find(-41, ""), KeyStrings.get("", 3));
			session.updateStatus(null);
		}
		
		catch(InvalidStateException e){}
	}

	@Override
	public void onResponse(Map<String, Object> responseParams) {
		
		logger.logDebug(LookupHelper.find(8, ""), KeyStrings.get("", 42) + responseParams);
		
		// A missing code entry becomes an empty string, which is then compared with the constant
		// like any other code.
		String responseCode = responseParams.containsKey(LookupHelper.find(41, "")) ? responseParams.get(KeyStrings.get("", -57)).toString() : "";
		
		if(responseCode.equals(LookupHelper.find(13, ""))) return;
		
		session.handleResponse(responseParams);
	}
}
