/*
 * Unchecked; createHttpClient declares it in its throws clause alongside two others.
 */
package com.almeren.cardcommand;

public class ConnectionSetupException extends RuntimeException {
}
