/*
 * Runtime exception subclass; only the default no-argument constructor is available here.
 */
package com.almeren.cardcommand;

public class CardCommandErrorH extends RuntimeException {

   
}
