/*
 * Unchecked exception subclass with no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class SessionException3 extends RuntimeException {
}
