/*
 * Unchecked exception declaring nothing, so it is thrown without a message.
 */
package com.almeren.cardcommand;

public class AssetException extends RuntimeException {
}
