/*
 * Unchecked exception type; only the implicit default constructor exists.
 */
package com.almeren.cardcommand;

public class CardKeyException2 extends RuntimeException {
}
