package com.almeren.cardcommand;

import java.util.Map;

public interface CommandCallback2 {
    void onStatus(String status);
    void onResponse(Map<String, Object> response);
    void onFailure(int errorCode, String errorMessage);
}
