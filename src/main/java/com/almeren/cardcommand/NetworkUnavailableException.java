/*
 * Unchecked exception declaring no members, so it carries no message.
 */
package com.almeren.cardcommand;

public class NetworkUnavailableException extends RuntimeException {

}
