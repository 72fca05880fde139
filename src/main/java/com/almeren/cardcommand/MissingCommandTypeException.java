/*
 * Unchecked exception with only RuntimeException's default behaviour and no message.
 */
package com.almeren.cardcommand;

public class MissingCommandTypeException extends RuntimeException {
}
