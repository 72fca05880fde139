/*
 * Callback interface that receives a single yes-or-no result through onResult.
 */
package com.almeren.cardcommand;

public interface BooleanResultListener {
    void onResult(boolean granted);
}
