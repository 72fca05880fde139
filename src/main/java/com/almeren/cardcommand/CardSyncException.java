/*
 * Unchecked exception with an empty body and only the default constructor.
 */
package com.almeren.cardcommand;

public class CardSyncException extends RuntimeException {
}
