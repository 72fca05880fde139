/*
 * Unchecked exception type whose only constructor is the implicit no-argument one.
 */
package com.almeren.cardcommand;

public class KeyLoadException extends RuntimeException {

}
