/*
 * Unchecked exception that declares no members and carries no message or cause.
 */
package com.almeren.cardcommand;

public class CardVerifyException extends RuntimeException {

}
