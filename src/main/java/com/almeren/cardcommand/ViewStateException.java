/*
 * A RuntimeException subclass with no fields or constructors of its own.
 */
package com.almeren.cardcommand;

public class ViewStateException extends RuntimeException {
}
