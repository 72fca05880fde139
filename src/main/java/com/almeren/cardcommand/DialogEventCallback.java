/*
 * Maps CardEventListener's three callbacks to named actions through default methods, so
 * implementers write only onPositiveAction, onNegativeAction and onCancelAction. Overriding a
 * default breaks that mapping.
 */
package com.almeren.cardcommand;

/**
 * The deposit screen's names for a DialogHelper alert's three buttons: first button onCancelAction,
 * second onPositiveAction, third onNegativeAction.
 */
public interface DialogEventCallback extends CardEventListener {
    void onPositiveAction();

    void onNegativeAction();

    void onCancelAction();

    @Override
    default void onRetry() {
        onCancelAction();
    }

    @Override
    default void onSuccess() {
        onPositiveAction();
    }

    @Override
    default void onFailure() {
        onNegativeAction();
    }
}
