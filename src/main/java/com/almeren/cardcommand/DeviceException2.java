/*
 * Unchecked exception that declares no members, so it carries no message.
 */
package com.almeren.cardcommand;

public class DeviceException2 extends RuntimeException {
}
