package com.almeren.cardcommand;

/**
 * A RuntimeException subclass with an empty body and no extra state.
 */
public class RuntimeError8 extends RuntimeException {

}
