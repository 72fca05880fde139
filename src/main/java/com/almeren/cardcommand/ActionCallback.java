/*
 * Declares a two-method callback whose implementers react to a first and a second event.
 */
package com.almeren.cardcommand;

public interface ActionCallback {
	public abstract void onFirst();

	public abstract void onSecond();
}
