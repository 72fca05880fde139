/*
 * Unchecked exception type; only the implicit default constructor exists.
 */
package com.almeren.cardcommand;

public class CardSessionException2 extends RuntimeException {
}
