/*
 * Unchecked exception type adding nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class CardWriteException3 extends RuntimeException {
}
