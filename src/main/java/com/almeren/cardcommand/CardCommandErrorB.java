/*
 * Unchecked exception with only the implicit constructor, so it carries no message.
 */
package com.almeren.cardcommand;

public class CardCommandErrorB extends RuntimeException {

   
}
