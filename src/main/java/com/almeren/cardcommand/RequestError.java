/*
 * Unchecked exception with nothing declared; it is created with the no-argument constructor.
 */
package com.almeren.cardcommand;

public class RequestError extends RuntimeException {
}
