/*
 * Empty RuntimeException subclass; throwing it needs no throws clause.
 */
package com.almeren.cardcommand;

public class CommandFaultE extends RuntimeException {}
