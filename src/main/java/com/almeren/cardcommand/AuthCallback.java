/*
 * Receives the outcome of an authentication attempt: failure, success or an error code.
 */
package com.almeren.cardcommand;

public interface AuthCallback {

	void onAuthFailed();

	void onAuthSucceeded();

	void onAuthError(int errorCode);
}
