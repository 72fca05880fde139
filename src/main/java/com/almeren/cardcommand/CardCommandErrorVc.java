/*
 * Runtime exception declaring no members; instances are built only with the no-argument
 * constructor.
 */
package com.almeren.cardcommand;

public class CardCommandErrorVc extends RuntimeException {

   
}
