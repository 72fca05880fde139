/*
 * Unchecked exception with no members beyond the inherited default constructor.
 */
package com.almeren.cardcommand;

public class ReportException extends RuntimeException {
}
