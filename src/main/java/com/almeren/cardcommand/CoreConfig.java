/*
 * Holds CoreManager, whose mutable static current starts at LIVE and whose constants carry
 * testMode 0 or 1.
 */
package com.almeren.cardcommand;

public class CoreConfig {

	/** The server mode this build runs in; STUB answers are used when it equals R.string.app_testMode_value. */
	public enum CoreManager {
		LIVE(0), TEST(1);

		public static CoreManager current = LIVE;

		private final int testMode;

		CoreManager(int testMode) {
			this.testMode = testMode;
		}

		public int getTestMode() {
			return testMode;
		}
	}
}
