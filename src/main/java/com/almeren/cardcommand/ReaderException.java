/*
 * Unchecked exception that adds nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class ReaderException extends RuntimeException {

}
