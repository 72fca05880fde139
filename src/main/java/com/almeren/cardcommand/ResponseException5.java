/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class ResponseException5 extends RuntimeException
{

}
