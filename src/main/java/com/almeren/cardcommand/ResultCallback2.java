/*
 * Declares start, success and failure callbacks, each taking one Object.
 */
package com.almeren.cardcommand;

public interface ResultCallback2 {
    void onSuccess(Object obj);
    void onFailure(Object obj);

    void onStart(Object params);
}
