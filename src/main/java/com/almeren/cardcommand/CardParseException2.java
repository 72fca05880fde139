/*
 * Unchecked exception carrying no message, since only the default constructor exists.
 */
package com.almeren.cardcommand;

public class CardParseException2 extends RuntimeException {
}
