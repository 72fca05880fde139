/*
 * Unchecked exception declaring no members, so its message and cause are null.
 */
package com.almeren.cardcommand;

public class CardValidationException extends RuntimeException {
}
