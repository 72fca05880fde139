/*
 * Unchecked exception declaring nothing, so only the no-argument constructor exists.
 */
package com.almeren.cardcommand;

public class CardReadException6 extends RuntimeException {

}
