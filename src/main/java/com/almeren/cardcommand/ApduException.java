/*
 * Unchecked exception that adds nothing to RuntimeException beyond its default constructor.
 */
package com.almeren.cardcommand;

public class ApduException extends RuntimeException {
}
