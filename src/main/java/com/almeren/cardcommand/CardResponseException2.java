/*
 * Unchecked exception type with no fields, message or constructors.
 */
package com.almeren.cardcommand;

public class CardResponseException2 extends RuntimeException {
}
