/*
 * Unchecked exception caught by DeviceInfo's helpers, which then return zero or null.
 */
package com.almeren.cardcommand;

public class DataParseException extends RuntimeException {
}
