/*
 * Empty unchecked exception class, distinguished from the other fault classes only by type.
 */
package com.almeren.cardcommand;

public class CommandFaultH extends RuntimeException {}
