/*
 * Unchecked exception with no members; it offers only the no-argument constructor.
 */
package com.almeren.cardcommand;

public class StorageException extends RuntimeException {
}
