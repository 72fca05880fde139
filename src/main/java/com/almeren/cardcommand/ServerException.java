/*
 * Unchecked exception declaring no members, built only through the default constructor.
 */
package com.almeren.cardcommand;

public class ServerException extends RuntimeException {
}
