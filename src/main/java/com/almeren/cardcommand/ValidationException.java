/*
 * Unchecked exception with no members beyond the inherited no-argument constructor.
 */
package com.almeren.cardcommand;

public class ValidationException extends RuntimeException {
}
