/*
 * Interface with one method, onFinished, taking no arguments and returning nothing.
 */
package com.almeren.cardcommand;

public interface CompletionCallback {
    public void onFinished();
}
