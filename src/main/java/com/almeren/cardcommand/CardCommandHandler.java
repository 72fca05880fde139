package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardCommandHandler extends ActionReceiverBase implements CommandCallback2 {

	public CardCommandHandler(Activity activity, CardCommand commandCallback3) {
		super(activity, commandCallback3, StringTransform.insert("", 1089));
	}

	@Override
	public void onResponse(Map<String, Object> decodedResult) {
		try {
			CardCommandErrorV.log(StringTransform.insert("", -69), StringDecryptor.lastIndexOf(-23, "") + decodedResult);
			resultListener.reportResponse(decodedResult);
		} catch (CardStateException6 e) {
		}
	}

	@Override
	public void onMessage(String messageType, Map<String, Object> responseMap) {
		if (messageType.equalsIgnoreCase(StringDecryptor.lastIndexOf(3, ""))) {
			Resources2.dispatchA(hostActivity, commandListener, this, responseMap);
		} else if (messageType.equalsIgnoreCase(StringDecryptor.lastIndexOf(5, ""))) {
			Resources2.dispatchB(hostActivity, commandListener, this, responseMap);
		} else if (messageType.equalsIgnoreCase(StringDecryptor.lastIndexOf(10, ""))) {
			Resources2.dispatchC(hostActivity, commandListener, this, responseMap);
		} else if (messageType.equalsIgnoreCase(StringTransform.insert("", 2695))) {
			Resources2.dispatchD(hostActivity, commandListener, this, responseMap);
		}
		if (messageType.equalsIgnoreCase(StringTransform.insert("", 945))) {
			Resources2.dispatchE(hostActivity, commandListener, this, responseMap);
		}
		AppResources2.notifyEvent((short) 1);
	}

	@Override
	public void onFailure(int failureCode, String errorMessage) {
		try {
			resultListener.reportFailure();
		} catch (CardStateException6 e) {
		}
	}

	@Override
	public void onBroadcast() {
		try {
			CardCommandErrorV.log(StringDecryptor.lastIndexOf(12, ""), StringDecryptor.lastIndexOf(-92, ""));
			resultListener.reportStatus(null);
		} catch (CardStateException6 e) {
		}
	}

	@Override
	public void onStatus(String statusMessage) {
		try {
			resultListener.reportStatus(statusMessage);
		} catch (CardStateException6 e) {
		}
	}
}
