/*
 * An unchecked exception carrying no state beyond RuntimeException's defaults.
 */
package com.almeren.cardcommand;

public class CardStateException6 extends RuntimeException {
}
