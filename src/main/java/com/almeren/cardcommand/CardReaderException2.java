/*
 * Unchecked exception with an empty body, thrown without a throws clause.
 */
package com.almeren.cardcommand;

public class CardReaderException2 extends RuntimeException{
}
