/*
 * Unchecked exception type, declaring no members beyond RuntimeException's.
 */
package com.almeren.cardcommand;

public class AppHandlerError extends RuntimeException {
}
