/*
 * Unchecked exception with no fields, message or declared constructors.
 */
package com.almeren.cardcommand;

public class SignatureException extends RuntimeException {

}
