/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class ParseException3 extends RuntimeException
{

}
