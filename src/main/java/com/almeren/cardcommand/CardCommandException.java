/*
 * Unchecked exception, usable only through its implicit no-argument constructor.
 */
package com.almeren.cardcommand;

public class CardCommandException extends RuntimeException {

}
