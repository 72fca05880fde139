/*
 * Unchecked exception type; nothing declared, so getMessage() returns null when thrown.
 */
package com.almeren.cardcommand;

public class CardCommandErrorF extends RuntimeException {

   
}
