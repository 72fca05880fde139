/*
 * Unchecked exception with an empty body, inheriting all behaviour from RuntimeException.
 */
package com.almeren.cardcommand;

public class ConfigurationException2 extends RuntimeException {
}
