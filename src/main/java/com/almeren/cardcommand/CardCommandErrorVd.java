/*
 * Unchecked exception with an empty body; a thrown instance carries no message text.
 */
package com.almeren.cardcommand;

public class CardCommandErrorVd extends RuntimeException {

   
}
