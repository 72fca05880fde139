/*
 * Unchecked exception that AuthDecision's setters catch and silently discard.
 */
package com.almeren.cardcommand;

public class EncodingException extends RuntimeException {
}
