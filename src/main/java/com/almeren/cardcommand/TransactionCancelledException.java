/*
 * Unchecked exception type carrying nothing beyond RuntimeException itself.
 */
package com.almeren.cardcommand;

public class TransactionCancelledException extends RuntimeException {

}
