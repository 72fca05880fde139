/*
 * Unchecked exception with only the implicit no-argument constructor.
 */
package com.almeren.cardcommand;

public class ResponseFormatException extends RuntimeException {

}
