package com.almeren.cardcommand;

/**
 * A plain RuntimeException subclass that declares nothing beyond its parent.
 */
public class RuntimeError10 extends RuntimeException {

}
