/*
 * Unchecked exception type with an empty body and only the implicit constructor.
 */
package com.almeren.cardcommand;

public class CommandFaultD extends RuntimeException {}
