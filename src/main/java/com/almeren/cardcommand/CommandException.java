/*
 * An unchecked exception with no fields or constructors of its own.
 */
package com.almeren.cardcommand;

public class CommandException extends RuntimeException {

}
