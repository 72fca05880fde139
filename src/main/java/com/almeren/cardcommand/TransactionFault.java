/*
 * Unchecked exception that inherits all behaviour from RuntimeException and declares no fields.
 */
package com.almeren.cardcommand;

public class TransactionFault extends RuntimeException {
}
