/*
 * Unchecked exception type declaring nothing beyond its implicit constructor.
 */
package com.almeren.cardcommand;

public class ValidationException2 extends RuntimeException {}
