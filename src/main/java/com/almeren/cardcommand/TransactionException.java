/*
 * An unchecked exception type with no fields or methods of its own.
 */
package com.almeren.cardcommand;

public class TransactionException extends RuntimeException {

}
