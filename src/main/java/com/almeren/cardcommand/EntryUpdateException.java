/*
 * An unchecked exception with no fields or constructors declared.
 */
package com.almeren.cardcommand;

public class EntryUpdateException extends RuntimeException {
}
