/*
 * Unchecked exception type with an empty body, adding nothing to RuntimeException.
 */
package com.almeren.cardcommand;

public class ValidationException4 extends RuntimeException{
}
