/*
 * Unchecked exception type declaring nothing beyond RuntimeException.
 */
package com.almeren.cardcommand;

public class CardStateException5 extends RuntimeException {
}
