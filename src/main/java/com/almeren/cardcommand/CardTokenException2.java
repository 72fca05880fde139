/*
 * An unchecked exception declaring nothing beyond RuntimeException's no-argument constructor.
 */
package com.almeren.cardcommand;

public class CardTokenException2 extends RuntimeException {
}
