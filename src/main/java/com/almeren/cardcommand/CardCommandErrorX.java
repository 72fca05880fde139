/*
 * Runtime exception subclass; nothing declared, so its implicit constructor takes no arguments.
 */
package com.almeren.cardcommand;

public class CardCommandErrorX extends RuntimeException {

   
}
