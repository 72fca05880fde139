/*
 * An unchecked exception with no members of its own declared here.
 */
package com.almeren.cardcommand;

public class DecodeException extends RuntimeException {
}
