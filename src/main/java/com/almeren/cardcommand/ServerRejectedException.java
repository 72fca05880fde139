/*
 * Unchecked exception type declaring no members or message.
 */
package com.almeren.cardcommand;

public class ServerRejectedException extends RuntimeException {

}
