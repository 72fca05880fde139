/*
 * Unchecked exception type; its body is empty.
 */
package com.almeren.cardcommand;

public class CardStateException4 extends RuntimeException{
}
