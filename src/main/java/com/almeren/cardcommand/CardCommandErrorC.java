/*
 * Unchecked exception; only a no-argument constructor exists, so no message or cause.
 */
package com.almeren.cardcommand;

public class CardCommandErrorC extends RuntimeException {

   
}
