/*
 * Unchecked exception type; declares nothing beyond what RuntimeException provides.
 */
package com.almeren.cardcommand;

public class CardCommandExceptionB extends RuntimeException
{

}
