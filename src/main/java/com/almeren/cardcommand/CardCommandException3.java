/*
 * Declares an unchecked exception type with no fields, constructors or methods of its own.
 */
package com.almeren.cardcommand;

public class CardCommandException3 extends RuntimeException {}
