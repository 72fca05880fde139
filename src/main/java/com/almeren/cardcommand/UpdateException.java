/*
 * Unchecked exception declaring nothing; it is thrown without a message.
 */
package com.almeren.cardcommand;

public class UpdateException extends RuntimeException {
}
