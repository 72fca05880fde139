/*
 * Unchecked exception that adds nothing to RuntimeException, so throwers need not declare it.
 */
package com.almeren.cardcommand;

public class TokenException extends RuntimeException {
}
