/*
 * Unchecked exception with no fields or constructors of its own.
 */
package com.almeren.cardcommand;

public class CommandFaultB extends RuntimeException {}
