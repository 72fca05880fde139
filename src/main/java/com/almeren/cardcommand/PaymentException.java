/*
 * Unchecked exception with only the implicit no-argument constructor available.
 */
package com.almeren.cardcommand;

public class PaymentException extends RuntimeException {

}
