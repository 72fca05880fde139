/*
 * Unchecked exception type with no fields or extra constructors.
 */
package com.almeren.cardcommand;

public class CardVerifyException2 extends RuntimeException {
}
