/*
 * An unchecked exception that adds no fields, constructors or message to RuntimeException.
 */
package com.almeren.cardcommand;

public class TaskException extends RuntimeException {
}
