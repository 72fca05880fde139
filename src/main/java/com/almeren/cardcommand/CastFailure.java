/*
 * Unchecked exception with only the default constructor and no message.
 */
package com.almeren.cardcommand;

public class CastFailure extends RuntimeException {
}
