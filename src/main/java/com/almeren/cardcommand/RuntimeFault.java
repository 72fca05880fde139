/*
 * Unchecked exception type that adds nothing beyond RuntimeException's own behaviour.
 */
package com.almeren.cardcommand;

@SuppressWarnings("serial")
public class RuntimeFault extends RuntimeException {

}
