/*
 * Unchecked exception with nothing beyond the implicit no-argument constructor.
 */
package com.almeren.cardcommand;

public class CardLimitException2 extends RuntimeException {
}
