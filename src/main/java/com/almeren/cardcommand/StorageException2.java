/*
 * Unchecked exception type declaring nothing beyond its implicit constructor.
 */
package com.almeren.cardcommand;

public class StorageException2 extends RuntimeException {}
