package com.almeren.cardcommand;

/**
 * An unchecked exception type with only the default constructor.
 */
public class RuntimeError14 extends RuntimeException {
}
