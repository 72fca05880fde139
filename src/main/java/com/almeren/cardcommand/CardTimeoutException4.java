/*
 * Unchecked exception class with no fields or methods of its own.
 */
package com.almeren.cardcommand;

public class CardTimeoutException4 extends RuntimeException{
}
