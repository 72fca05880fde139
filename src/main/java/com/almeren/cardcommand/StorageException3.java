/*
 * Unchecked exception type with no members beyond RuntimeException's own.
 */
package com.almeren.cardcommand;

public class StorageException3 extends RuntimeException {
}
