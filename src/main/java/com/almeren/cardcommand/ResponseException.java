/*
 * Unchecked exception with no fields, constructors or message of its own.
 */
package com.almeren.cardcommand;

public class ResponseException extends RuntimeException {
}
