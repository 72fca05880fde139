package com.almeren.cardcommand;

/**
 * An unchecked exception type with no members of its own.
 */
public class RuntimeError1 extends RuntimeException {

}
