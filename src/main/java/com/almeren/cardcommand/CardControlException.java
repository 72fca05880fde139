/*
 * An unchecked exception that declares no members, messages or constructors of its own.
 */
package com.almeren.cardcommand;

public class CardControlException extends RuntimeException {

}
