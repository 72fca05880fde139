/*
 * An unchecked exception that adds nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class ViewException extends RuntimeException {
}
