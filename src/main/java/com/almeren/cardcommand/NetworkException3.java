/*
 * Unchecked exception subclass; it declares no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class NetworkException3 extends RuntimeException {
}
