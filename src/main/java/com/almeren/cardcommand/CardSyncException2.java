/*
 * Declares an unchecked exception that carries no message or cause of its own.
 */
package com.almeren.cardcommand;

public class CardSyncException2 extends RuntimeException {}
