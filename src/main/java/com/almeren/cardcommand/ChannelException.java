/*
 * Unchecked exception with no members; it is created with the default constructor.
 */
package com.almeren.cardcommand;

public class ChannelException extends RuntimeException {
}
