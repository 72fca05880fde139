/*
 * Holds one client-kind string constant; the private constructor blocks instances.
 */
package com.almeren.cardcommand;

/**
 * Kinds of client the screens compare BaseActivity.clientType with.
 */
public final class ClientTypes {

    public static final String LEGACY = "legacy";

    private ClientTypes() {
    }
}
