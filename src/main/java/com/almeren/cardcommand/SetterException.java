/*
 * Unchecked exception with no fields, message or constructors of its own.
 */
package com.almeren.cardcommand;

public class SetterException extends RuntimeException {
}
