/*
 * Unchecked exception with no message or cause, built only without arguments.
 */
package com.almeren.cardcommand;

public class AppErrorU extends RuntimeException {
	public AppErrorU()
	{
		super();
	}
}
