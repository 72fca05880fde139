/*
 * Two auth modes, each mapped to the int HttpClientFactory compares with; 1 means PUBLIC_KEY
 * pinning.
 */
package com.almeren.cardcommand;

/**
 * How the HTTP client checks the server: the value is R.string.app_connectionAuthMode_value.
 */
public enum ConnectionAuthMode {
    NONE(0),
    PUBLIC_KEY(1);

    private final int value;

    ConnectionAuthMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
