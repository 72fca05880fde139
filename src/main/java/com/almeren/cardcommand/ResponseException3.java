/*
 * Unchecked exception that carries no message, declaring nothing beyond its implicit constructor.
 */
package com.almeren.cardcommand;

public class ResponseException3 extends RuntimeException {
}
