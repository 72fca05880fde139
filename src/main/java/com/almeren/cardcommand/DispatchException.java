/*
 * An unchecked exception type; methods that throw it need not declare it.
 */
package com.almeren.cardcommand;

public class DispatchException extends RuntimeException {

}
