/*
 * Unchecked exception with no members; it can be thrown but carries no message.
 */
package com.almeren.cardcommand;

public class CardCommandErrorJ extends RuntimeException {

   
}
