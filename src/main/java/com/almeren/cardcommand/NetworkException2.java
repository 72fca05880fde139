/*
 * Unchecked exception type with no members beyond RuntimeException's own.
 */
package com.almeren.cardcommand;

public class NetworkException2 extends RuntimeException {
}
