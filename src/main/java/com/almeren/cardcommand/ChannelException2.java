/*
 * Unchecked exception subclass with an empty body and only the implicit constructor.
 */
package com.almeren.cardcommand;

public class ChannelException2 extends RuntimeException {
}
