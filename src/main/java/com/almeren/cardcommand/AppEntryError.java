/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.almeren.cardcommand;

public class AppEntryError extends RuntimeException {
}
