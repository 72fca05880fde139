/*
 * Unchecked exception; it adds nothing to RuntimeException and takes no message.
 */
package com.almeren.cardcommand;

public class LookupFailure extends RuntimeException {
}
