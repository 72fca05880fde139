/*
 * Unchecked exception type; it declares no members, so it carries no message.
 */
package com.almeren.cardcommand;

public class CardReadException4 extends RuntimeException {
}
