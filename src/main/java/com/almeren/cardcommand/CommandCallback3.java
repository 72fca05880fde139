package com.almeren.cardcommand;

import java.util.Map;

public interface CommandCallback3 {
	void onSuccess(Map<String, Object> outParams);
	void onError(String error);
	void onFinish();
	void onCancel();
	void onRetry();
	void onStart();
	void onProgress();
}
