package com.almeren.cardcommand;

/**
 * An unchecked exception type that adds nothing beyond RuntimeException itself.
 */
public class RuntimeError16 extends RuntimeException {
}
