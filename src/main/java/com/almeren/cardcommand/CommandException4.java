/*
 * Unchecked exception that declares nothing beyond what RuntimeException already provides.
 */
package com.almeren.cardcommand;

public class CommandException4 extends RuntimeException {
}
