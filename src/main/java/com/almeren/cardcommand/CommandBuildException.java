/*
 * An unchecked exception type that adds nothing beyond RuntimeException itself.
 */
package com.almeren.cardcommand;

public class CommandBuildException extends RuntimeException {

}
