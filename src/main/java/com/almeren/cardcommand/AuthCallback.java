package com.almeren.cardcommand;

public interface AuthCallback {

	void onStart();

	void onComplete();

	void onProgress(int percentage);
}
