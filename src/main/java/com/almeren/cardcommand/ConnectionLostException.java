/*
 * Unchecked exception carrying no message, cause or fields of its own.
 */
package com.almeren.cardcommand;

public class ConnectionLostException extends RuntimeException {

}
