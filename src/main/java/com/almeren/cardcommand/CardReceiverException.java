/*
 * Unchecked exception type adding nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class CardReceiverException extends RuntimeException {
}
