package com.almeren.cardcommand;

/**
 * A plain RuntimeException subclass that adds no state or behaviour.
 */
public class RuntimeError13 extends RuntimeException {

}
