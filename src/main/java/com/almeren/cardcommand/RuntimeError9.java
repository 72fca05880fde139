package com.almeren.cardcommand;

/**
 * An unchecked exception with only the inherited behaviour of RuntimeException.
 */
public class RuntimeError9 extends RuntimeException {

}
