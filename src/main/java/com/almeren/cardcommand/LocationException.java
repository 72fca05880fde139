/*
 * Unchecked exception with no state beyond RuntimeException's own.
 */
package com.almeren.cardcommand;

public class LocationException extends RuntimeException {
}
