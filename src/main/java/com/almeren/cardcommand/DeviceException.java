/*
 * Unchecked exception with no members beyond the default constructor it inherits.
 */
package com.almeren.cardcommand;

public class DeviceException extends RuntimeException {
}
