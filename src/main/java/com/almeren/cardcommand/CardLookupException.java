/*
 * Declares an unchecked exception type that has only the implicit no-argument constructor and
 * carries no message.
 */
package com.almeren.cardcommand;

public class CardLookupException extends RuntimeException {

}
