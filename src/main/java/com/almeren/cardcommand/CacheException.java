/*
 * Unchecked exception type with only the implicit no-argument constructor.
 */
package com.almeren.cardcommand;

public class CacheException extends RuntimeException {}
