/*
 * Single-method callback that reports completion and error flags together on each change.
 */
package com.almeren.cardcommand;

public interface StatusListener {
    void onStatusChanged(boolean isComplete, boolean isError);
}
