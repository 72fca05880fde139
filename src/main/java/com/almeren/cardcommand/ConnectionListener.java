/*
 * Callback interface for a finished lookup result, enabled-state changes and cancellation.
 */
package com.almeren.cardcommand;

public interface ConnectionListener {

    void onFinished(boolean isFound, String name);

    void onEnabledChanged(boolean enabled);

    void onCancelled();
}
