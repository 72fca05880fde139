package com.almeren.cardcommand;

/**
 * An unchecked exception type; methods that throw it need not declare it.
 */
public class RuntimeError4 extends RuntimeException {

}
