/*
 * Unchecked exception with nothing declared, so it carries no message or cause.
 */
package com.almeren.cardcommand;

public class SessionTimeoutException extends RuntimeException {
}
