/*
 * Unchecked exception that declares no constructors, so it can carry no message or cause.
 */
package com.almeren.cardcommand;

public class CardAuthException extends RuntimeException {

}
