/*
 * Unchecked exception declaring nothing, so it is raised with no message.
 */
package com.almeren.cardcommand;

public class FormatException extends RuntimeException {
}
