/*
 * Unchecked exception type adding no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class CardStateException7 extends RuntimeException {
}
