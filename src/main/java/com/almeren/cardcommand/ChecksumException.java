/*
 * Unchecked exception with an empty body and only the implicit constructor.
 */
package com.almeren.cardcommand;

public class ChecksumException extends RuntimeException {

}
