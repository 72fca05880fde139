/*
 * Runtime exception with an empty body; throwing it conveys only its type.
 */
package com.almeren.cardcommand;

public class CardSignatureException extends RuntimeException {
}
