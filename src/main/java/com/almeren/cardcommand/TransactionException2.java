/*
 * Unchecked exception subclass that declares nothing and carries no message.
 */
package com.almeren.cardcommand;

public class TransactionException2 extends RuntimeException {
}
