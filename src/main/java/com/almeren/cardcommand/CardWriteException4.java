/*
 * Unchecked exception that adds nothing to RuntimeException; only its type sets it apart.
 */
package com.almeren.cardcommand;

public class CardWriteException4 extends RuntimeException {
}
