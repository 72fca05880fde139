/*
 * Unchecked exception with no members of its own; callers need not declare it.
 */
package com.almeren.cardcommand;

public class TouchEventException extends RuntimeException {
}
