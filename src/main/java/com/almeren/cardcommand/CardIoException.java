/*
 * Runtime exception type declaring no members; instances have no message or cause.
 */
package com.almeren.cardcommand;

public class CardIoException extends RuntimeException {
}
