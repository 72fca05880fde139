/*
 * Unchecked exception type with no fields, message or extra constructors.
 */
package com.almeren.cardcommand;

public class CardException extends RuntimeException {
}
