/*
 * Unchecked exception that declares no constructors and carries no message.
 */
package com.almeren.cardcommand;

public class CardStateException extends RuntimeException {

}
