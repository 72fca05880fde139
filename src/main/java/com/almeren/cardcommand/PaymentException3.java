/*
 * Unchecked exception with an empty body and only the implicit constructor.
 */
package com.almeren.cardcommand;

public class PaymentException3 extends RuntimeException {
}
