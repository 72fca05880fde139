/*
 * Unchecked exception type whose only content is inherited from RuntimeException.
 */
package com.almeren.cardcommand;

public class CardDataException3 extends RuntimeException {
}
