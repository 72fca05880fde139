package com.almeren.cardcommand;

/**
 * A plain unchecked exception with no state of its own.
 */
public class RuntimeError6 extends RuntimeException {

}
