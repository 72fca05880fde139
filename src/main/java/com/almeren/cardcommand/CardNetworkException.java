/*
 * Runtime exception that adds no fields, methods or constructors.
 */
package com.almeren.cardcommand;

public class CardNetworkException extends RuntimeException {
}
