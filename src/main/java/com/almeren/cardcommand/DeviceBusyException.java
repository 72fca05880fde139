/*
 * Unchecked exception; declares no members, so it holds no message.
 */
package com.almeren.cardcommand;

public class DeviceBusyException extends RuntimeException {

}
