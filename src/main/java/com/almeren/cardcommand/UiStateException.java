/*
 * Unchecked exception that adds no state, so throwing it needs no throws clause.
 */
package com.almeren.cardcommand;

public class UiStateException extends RuntimeException {
}
