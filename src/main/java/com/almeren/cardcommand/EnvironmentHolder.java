/*
 * Exposes a mutable static Environment, set to Environment.DEFAULT at class initialization.
 */
package com.almeren.cardcommand;

public class EnvironmentHolder {
    public static Environment environment;

    static {
        try {
            environment = Environment.DEFAULT;
        } catch (ReaderException e) {}
    }
}
