/*
 * Unchecked exception with no message or cause, built only without arguments.
 */
package com.almeren.cardcommand;

public class AppErrorP extends RuntimeException {
	public AppErrorP()
	{
		super();
	}
}
