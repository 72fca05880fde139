/*
 * Connects a card session to a card reader. onMessage picks a reader request from the message type
 * and passes itself as the callback. The reader's results, failures and status updates then flow
 * back into the session through complete, fail and report.
 */
package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class CardCommandHandler extends ActionReceiverBase implements RequestCallback {

	public CardCommandHandler(Activity activity, CardCommand session) {
		super(activity, session, StringTransform.insert("", 1089));
	}

	@Override
	public void onResponse(Map<String, Object> decodedResult) {
		try {
			// Logs the decoded result before handing the same map to the session.
			logger.logDebug(StringTransform.insert("", -69), StringDecryptor.lastIndexOf(-23, "") + decodedResult);
			session.complete(decodedResult);
		} catch (CardStateException6 e) {
		}
	}

	@Override
	public void onMessage(String messageType, Map<String, Object> data) {
		// The first four types form a single if-else chain, so at most one of them is sent. The
		// status check is a separate if, and the channel state is set to 1 after every message,
		// whether or not it matched.
		if (messageType.equalsIgnoreCase(StringDecryptor.lastIndexOf(3, ""))) {
			cardReader.sendCardRequest(actionName, activity, this, data);
		} else if (messageType.equalsIgnoreCase(StringDecryptor.lastIndexOf(5, ""))) {
			cardReader.sendPinRequest(actionName, activity, this, data);
		} else if (messageType.equalsIgnoreCase(StringDecryptor.lastIndexOf(10, ""))) {
			cardReader.sendKeyRequest(actionName, activity, this, data);
		} else if (messageType.equalsIgnoreCase(StringTransform.insert("", 2695))) {
			cardReader.sendRemoveRequest(actionName, activity, this, data);
		}
		if (messageType.equalsIgnoreCase(StringTransform.insert("", 945))) {
			cardReader.sendStatusRequest(actionName, activity, this, data);
		}
		channel.setState((short) 1);
	}

	@Override
	public void onFailure(int failureCode, String errorMessage) {
		try {
			// The failure code and message are not passed on; the session only learns that the
			// request failed.
			session.fail();
		} catch (CardStateException6 e) {
		}
	}

	@Override
	public void onBroadcast() {
		try {
			logger.logDebug(StringDecryptor.lastIndexOf(12, ""), StringDecryptor.lastIndexOf(-92, ""));
			// A broadcast reports a null status, while onStatus passes the status text through.
			session.report(null);
		} catch (CardStateException6 e) {
		}
	}

	@Override
	public void onStatus(String statusMessage) {
		try {
			session.report(statusMessage);
		} catch (CardStateException6 e) {
		}
	}
}
