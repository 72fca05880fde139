/*
 * Runtime exception without fields; its one implicit constructor takes no arguments.
 */
package com.almeren.cardcommand;

public class CardCommandErrorD extends RuntimeException {

   
}
