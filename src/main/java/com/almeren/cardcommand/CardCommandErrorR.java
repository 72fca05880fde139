/*
 * Runtime exception; the implicit constructor accepts no message, cause or other detail.
 */
package com.almeren.cardcommand;

public class CardCommandErrorR extends RuntimeException {

   
}
