/*
 * Defines four short state constants numbered 0 to 3. As compile-time constants, their values are
 * inlined wherever they are used.
 */
package com.almeren.cardcommand;

/**
 * Application-level state constants.
 */
public class CardStatusCodes {
    public static final short STATE_IDLE = 0;
    public static final short STATE_LOADING = 1;
    public static final short STATE_READY = 2;
    public static final short STATE_FAILED = 3;

}
