/*
 * Unchecked exception with only the implicit no-argument constructor.
 */
package com.almeren.cardcommand;

public class CardAuthException4 extends RuntimeException {
}
