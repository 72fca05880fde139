/*
 * Unchecked exception with no members beyond its implicit default constructor.
 */
package com.almeren.cardcommand;

public class TimeoutException3 extends RuntimeException {
}
