package com.almeren.cardcommand;

/**
 * A plain unchecked exception with no members of its own.
 */
public class RuntimeError2 extends RuntimeException {

}
