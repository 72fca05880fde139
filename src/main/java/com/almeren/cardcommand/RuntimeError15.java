package com.almeren.cardcommand;

/**
 * A RuntimeException subclass with an empty body, so only the default constructor.
 */
public class RuntimeError15 extends RuntimeException {
}
