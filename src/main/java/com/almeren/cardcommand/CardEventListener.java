/*
 * Callback contract with three no-argument methods for success, failure and retry outcomes.
 */
package com.almeren.cardcommand;

public interface CardEventListener {
    void onSuccess();
    void onFailure();
    void onRetry();
}
