/*
 * Unchecked exception without constructors, fields or a message of its own.
 */
package com.almeren.cardcommand;

public class LocationPreferenceException extends RuntimeException {

}
