/*
 * RuntimeException subtype with no added state, told apart only by type.
 */
package com.almeren.cardcommand;

public class CommandFaultG extends RuntimeException {}
