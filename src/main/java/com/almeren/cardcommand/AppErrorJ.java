/*
 * Unchecked exception with no message or cause, built only without arguments.
 */
package com.almeren.cardcommand;

public class AppErrorJ extends RuntimeException {
	public AppErrorJ()
	{
		super();
	}
}
