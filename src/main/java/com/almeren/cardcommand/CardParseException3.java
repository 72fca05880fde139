/*
 * Unchecked exception type declaring no members of its own.
 */
package com.almeren.cardcommand;

public class CardParseException3 extends RuntimeException {
}
