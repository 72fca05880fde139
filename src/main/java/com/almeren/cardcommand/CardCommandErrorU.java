/*
 * Unchecked exception declaring nothing, so callers can construct it only with no arguments.
 */
package com.almeren.cardcommand;

public class CardCommandErrorU extends RuntimeException {

   
}
