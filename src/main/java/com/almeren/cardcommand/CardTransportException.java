/*
 * Unchecked exception that adds no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class CardTransportException extends RuntimeException {

}
