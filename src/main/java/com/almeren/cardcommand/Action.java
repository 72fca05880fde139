/*
 * Callback interface with one no-argument run method that returns nothing.
 */
package com.almeren.cardcommand;

public interface Action {
    public void run();

}
