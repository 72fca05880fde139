/*
 * Declares an unchecked exception that has only a no-argument constructor and carries no message.
 */
package com.almeren.cardcommand;

public class ResponseFailure extends RuntimeException {}
