/*
 * Unchecked exception with an empty body, inheriting everything from RuntimeException.
 */
package com.almeren.cardcommand;

public class StateException extends RuntimeException {
}
