/*
 * Unchecked exception that adds no fields or message to RuntimeException.
 */
package com.almeren.cardcommand;

public class PaymentException2 extends RuntimeException {
}
