/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class CardFormatException2 extends RuntimeException {
}
