/*
 * RuntimeException subclass without members; only its type distinguishes it when caught.
 */
package com.almeren.cardcommand;

public class CommandFaultC extends RuntimeException {}
