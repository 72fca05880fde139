/*
 * Unchecked exception; only the implicit no-argument constructor exists, so no detail message.
 */
package com.almeren.cardcommand;

public class CardCommandErrorV5 extends RuntimeException {

   
}
