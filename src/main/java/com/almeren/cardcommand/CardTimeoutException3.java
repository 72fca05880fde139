/*
 * Runtime exception carrying no data, so callers can tell it apart only by type.
 */
package com.almeren.cardcommand;

public class CardTimeoutException3 extends RuntimeException {
}
