/*
 * Unchecked exception adding nothing to RuntimeException; callers need not declare it.
 */
package com.almeren.cardcommand;

public class CommandFaultA extends RuntimeException {}
