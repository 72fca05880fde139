/*
 * Unchecked exception type with no members of its own.
 */
package com.almeren.cardcommand;

public class CardSignException extends RuntimeException {
}
