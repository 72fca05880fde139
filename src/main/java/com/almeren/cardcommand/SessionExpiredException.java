/*
 * Unchecked exception; its empty body leaves only the default constructor.
 */
package com.almeren.cardcommand;

public class SessionExpiredException extends RuntimeException {

}
