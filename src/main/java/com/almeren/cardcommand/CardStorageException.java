/*
 * Runtime exception type with no members and no custom message.
 */
package com.almeren.cardcommand;

public class CardStorageException extends RuntimeException {
}
