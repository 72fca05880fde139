/*
 * Unchecked exception with only the default constructor and no message or cause.
 */
package com.almeren.cardcommand;

public class PreferenceException extends RuntimeException {
}
