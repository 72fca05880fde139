/*
 * Unchecked exception that carries nothing beyond what RuntimeException itself provides.
 */
package com.almeren.cardcommand;

public class InterfaceBuildException extends RuntimeException {
}
