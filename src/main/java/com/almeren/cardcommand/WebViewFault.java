/*
 * An unchecked exception type with no state beyond RuntimeException.
 */
package com.almeren.cardcommand;

public class WebViewFault extends RuntimeException {
}
