package com.almeren.cardcommand;

/**
 * An unchecked exception type that adds no behaviour to RuntimeException.
 */
public class RuntimeError7 extends RuntimeException {

}
