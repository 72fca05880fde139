/*
 * Unchecked exception, usable only through its implicit no-argument constructor.
 */
package com.almeren.cardcommand;

public class CardWriteException extends RuntimeException {

}
