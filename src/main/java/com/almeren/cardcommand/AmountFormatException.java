/*
 * Unchecked exception with no members of its own, so it carries no message.
 */
package com.almeren.cardcommand;

public class AmountFormatException extends RuntimeException {

}
