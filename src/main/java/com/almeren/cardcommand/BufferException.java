/*
 * Unchecked exception with no fields, constructors or methods of its own.
 */
package com.almeren.cardcommand;

public class BufferException extends RuntimeException {
}
