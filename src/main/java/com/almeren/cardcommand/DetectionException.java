/*
 * An unchecked exception that adds nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class DetectionException extends RuntimeException {
}
