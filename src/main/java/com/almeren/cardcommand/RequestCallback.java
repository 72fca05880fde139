/*
 * Gets a request's status text, its answer map, or a failure code and message.
 */
package com.almeren.cardcommand;

import java.util.Map;

public interface RequestCallback {
    void onStatus(String status);
    void onResponse(Map<String, Object> response);
    void onFailure(int errorCode, String errorMessage);
}
