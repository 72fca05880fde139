/*
 * Unchecked exception type; with no constructors declared, it takes no message.
 */
package com.almeren.cardcommand;

public class CardTimeoutException8 extends RuntimeException {

}
