/*
 * Unchecked exception whose only information is its class, since it declares nothing.
 */
package com.almeren.cardcommand;

public class CardStateException3 extends RuntimeException {
}
