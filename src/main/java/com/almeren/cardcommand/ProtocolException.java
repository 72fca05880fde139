/*
 * Unchecked exception type declaring no members of its own.
 */
package com.almeren.cardcommand;

public class ProtocolException extends RuntimeException {
}
