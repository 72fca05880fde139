/*
 * Unchecked exception with no fields and no message, built only through the default constructor.
 */
package com.almeren.cardcommand;

public class ApiFailure extends RuntimeException {
}
