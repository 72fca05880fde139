package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class SessionEventHandler extends ActionReceiverBase implements CommandCallback2 {

	public SessionEventHandler(Activity aActivity, CardCommand aCallback){
		super(aActivity, aCallback, LookupHelper.find(4, ""));
	}
	
	@Override
	public void onFailure(int statusCode, String response) {
		try{CardController.reset();}
		catch(InvalidStateException e){}
	}

	@Override
	public void onStatus(String status) {
		try {CardController.showStatus(status);} 
		catch (InvalidStateException e) {}
	}

	@Override
	public void onMessage(String message, Map<String, Object> requestParams) {
		if(message.equals(KeyStrings.get("", 106))) Resources2.dispatchFirst(actionName, activity, this, requestParams);
		if(message.equals(LookupHelper.find(5, ""))) Resources2.dispatchSecond(actionName, activity, this, requestParams);
		AppResources2.setState((short)1);
	}

	@Override
	public void onBroadcast() {
		try{
			CardCommandErrorV.log(LookupHelper.find(-41, ""), KeyStrings.get("", 3));
			CardController.showStatus(null);
		}
		
		catch(InvalidStateException e){}
	}

	@Override
	public void onResponse(Map<String, Object> responseParams) {
		
		CardCommandErrorV.log(LookupHelper.find(8, ""), KeyStrings.get("", 42) + responseParams);
		
		String responseCode = responseParams.containsKey(LookupHelper.find(41, "")) ? responseParams.get(KeyStrings.get("", -57)).toString() : "";
		
		if(responseCode.equals(LookupHelper.find(13, ""))) return;
		
		CardController.handleResponse(responseParams);
	}
}
