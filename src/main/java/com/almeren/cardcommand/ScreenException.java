/*
 * Unchecked exception; it adds nothing to what RuntimeException provides.
 */
package com.almeren.cardcommand;

public class ScreenException extends RuntimeException {
}
