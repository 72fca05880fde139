/*
 * Unchecked exception type with no members beyond RuntimeException's own.
 */
package com.almeren.cardcommand;

public class ValidationException3 extends RuntimeException {
}
