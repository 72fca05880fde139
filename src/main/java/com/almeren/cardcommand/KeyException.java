/*
 * Unchecked exception type with no members beyond its implicit constructor.
 */
package com.almeren.cardcommand;

public class KeyException extends RuntimeException {
}
