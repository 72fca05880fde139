package com.almeren.cardcommand;

/**
 * A handler's listener for a command's answer: the card client's RequestCallback.
 */
public interface CommandListener extends RequestCallback {
}
