/*
 * The callbacks a command handler calls on the screen it runs for; BaseActivity implements them
 * all and funnels each group of synonyms into a single path.
 */
package com.almeren.cardcommand;

import java.util.Map;

public interface CardCommand {
	/**
	 * The request's life: answer, error, end, cancel, retry, start and progress.
	 */
	void onSuccess(Map<String, Object> outParams);
	void onError(String error);
	void onFinish();
	void onCancel();
	void onRetry();
	void onStart();
	void onProgress();

	// the session's hooks, as the handlers call them
	void notifyResponse(Map<String, Object> response);
	void complete(Map<String, Object> response);
	void deliver(Map<String, Object> response);
	void handleResponse(Map<String, Object> response);
	void sendData(Map<String, Object> response);

	void notifyFailure();
	void fail();
	void handleFailure();
	void reset();

	void notifyResult(String status);
	void report(String status);
	void updateStatus(String status);
	void dismiss(String status);
	void sendEvent(String status);
}
