/*
 * Runtime exception subclass without a body; getMessage() and getCause() both stay null.
 */
package com.almeren.cardcommand;

public class CardCommandErrorV extends RuntimeException {

   
}
