/*
 * Unchecked exception with no members of its own; throwers need not declare it.
 */
package com.almeren.cardcommand;

public class CardCommandException4 extends RuntimeException {
}
