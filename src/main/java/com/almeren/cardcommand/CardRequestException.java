/*
 * Unchecked, so methods may throw it without declaring it anywhere.
 */
package com.almeren.cardcommand;

public class CardRequestException extends RuntimeException {
}
