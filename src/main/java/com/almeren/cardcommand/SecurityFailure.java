/*
 * Unchecked exception declared with an empty body and no message.
 */
package com.almeren.cardcommand;

public class SecurityFailure extends RuntimeException {}
