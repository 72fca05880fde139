/*
 * Unchecked exception type adding nothing to RuntimeException but its type.
 */
package com.almeren.cardcommand;

public class CardProtocolException3 extends RuntimeException{
}
