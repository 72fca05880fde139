/*
 * Unchecked exception with only the default constructor, so it carries no message.
 */
package com.almeren.cardcommand;

public class MeasureException extends RuntimeException {
}
