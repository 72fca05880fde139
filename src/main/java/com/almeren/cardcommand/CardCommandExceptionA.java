/*
 * Unchecked exception type; declares nothing beyond what RuntimeException provides.
 */
package com.almeren.cardcommand;

public class CardCommandExceptionA extends RuntimeException
{

}
