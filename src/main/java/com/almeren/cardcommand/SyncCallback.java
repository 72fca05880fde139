package com.almeren.cardcommand;

/**
 * A command callback that still gets the sync answer when the server reports a failed status.
 */
public interface SyncCallback extends RequestCallback {
}
