/*
 * Unchecked exception with nothing declared, so it is thrown without a message.
 */
package com.almeren.cardcommand;

public class PermissionException extends RuntimeException {
}
