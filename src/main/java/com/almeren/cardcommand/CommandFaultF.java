/*
 * Unchecked exception declaring nothing; only the default constructor exists.
 */
package com.almeren.cardcommand;

public class CommandFaultF extends RuntimeException {}
