/*
 * Unchecked exception that adds nothing to RuntimeException and carries no message.
 */
package com.almeren.cardcommand;

public class CardDataException extends RuntimeException {

}
