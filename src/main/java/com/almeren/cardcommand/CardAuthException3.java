/*
 * Unchecked exception type that adds nothing to RuntimeException beyond its own name.
 */
package com.almeren.cardcommand;

public class CardAuthException3 extends RuntimeException{
}
