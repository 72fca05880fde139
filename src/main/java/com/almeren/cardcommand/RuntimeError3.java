package com.almeren.cardcommand;

/**
 * A RuntimeException subclass that declares no fields or methods.
 */
public class RuntimeError3 extends RuntimeException {

}
