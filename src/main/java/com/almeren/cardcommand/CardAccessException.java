/*
 * Unchecked exception with only the implicit no-argument constructor, so it carries no message.
 */
package com.almeren.cardcommand;

public class CardAccessException extends RuntimeException {

}
