/*
 * Unchecked exception with no body, constructed only without arguments.
 */
package com.almeren.cardcommand;

public class PinEntryException extends RuntimeException {

}
