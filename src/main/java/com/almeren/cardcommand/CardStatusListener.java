/*
 * Listener that is told of a new integer status and asked whether it is ready.
 */
package com.almeren.cardcommand;

public interface CardStatusListener {
    void onStatusChanged(int newStatus);
    public boolean isReady();
}
