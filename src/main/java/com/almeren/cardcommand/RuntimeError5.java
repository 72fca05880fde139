package com.almeren.cardcommand;

/**
 * A RuntimeException subclass that declares nothing, so it has only the default constructor.
 */
public class RuntimeError5 extends RuntimeException {

}
