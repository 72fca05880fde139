/*
 * Unchecked exception with no members; it is built only through the no-argument constructor.
 */
package com.almeren.cardcommand;

public class LayoutException extends RuntimeException {
}
