/*
 * Reports only whether a session started or failed; neither call carries data.
 */
package com.almeren.cardcommand;

public interface SessionCallback {
	void onSessionStarted();

	void onSessionFailed();
}
