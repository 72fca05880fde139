/*
 * Unchecked exception that adds no fields or constructors to RuntimeException.
 */
package com.almeren.cardcommand;

public class SessionException4 extends RuntimeException
{
}
