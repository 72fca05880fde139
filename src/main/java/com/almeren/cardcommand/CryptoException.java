/*
 * Unchecked exception declaring no members; it offers only the no-argument constructor.
 */
package com.almeren.cardcommand;

public class CryptoException extends RuntimeException {
}
