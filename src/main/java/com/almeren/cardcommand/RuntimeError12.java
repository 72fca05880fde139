package com.almeren.cardcommand;

/**
 * An unchecked exception with no fields, constructors or methods of its own.
 */
public class RuntimeError12 extends RuntimeException {

}
