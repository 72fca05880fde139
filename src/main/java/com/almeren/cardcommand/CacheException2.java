/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package com.almeren.cardcommand;

public class CacheException2 extends RuntimeException
{

}
