/*
 * Unchecked exception type; declares nothing, so it carries no message.
 */
package com.almeren.cardcommand;

public class ReceiptPrintException extends RuntimeException {

}
