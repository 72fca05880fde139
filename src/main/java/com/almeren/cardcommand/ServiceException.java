/*
 * Unchecked exception with only the default constructor and no message.
 */
package com.almeren.cardcommand;

public class ServiceException extends RuntimeException {
}
