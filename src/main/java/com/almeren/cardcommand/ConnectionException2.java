/*
 * Unchecked exception that adds no fields or constructors to RuntimeException.
 */
package com.almeren.cardcommand;

public class ConnectionException2 extends RuntimeException
{
}
