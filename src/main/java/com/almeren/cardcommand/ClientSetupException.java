/*
 * An unchecked exception that createHttpClient lists in its throws clause.
 */
package com.almeren.cardcommand;

public class ClientSetupException extends RuntimeException {
}
