/*
 * Unchecked exception that adds no fields or constructors to RuntimeException.
 */
package com.almeren.cardcommand;

public class ConfigurationException3 extends RuntimeException
{
}
