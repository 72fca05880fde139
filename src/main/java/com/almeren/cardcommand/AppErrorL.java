/*
 * Unchecked exception with no message or cause, built only without arguments.
 */
package com.almeren.cardcommand;

public class AppErrorL extends RuntimeException {
	public AppErrorL()
	{
		super();
	}
}
