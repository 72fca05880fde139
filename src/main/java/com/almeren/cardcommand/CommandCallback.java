/*
 * Receives progress text, the request and response maps on success, or an error code and message.
 */
package com.almeren.cardcommand;

import java.util.Map;

public interface CommandCallback {
	abstract void onStatus(String status);

	abstract void onResult(Map<String, Object> request, Map<String, Object> response);

	abstract void onFailure(int errorCode, String message);
}
