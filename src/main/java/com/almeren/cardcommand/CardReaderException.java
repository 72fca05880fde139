/*
 * Unchecked exception type declaring no fields, constructors or messages.
 */
package com.almeren.cardcommand;

public class CardReaderException extends RuntimeException {

}
