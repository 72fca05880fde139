/*
 * Holds constants for Intent extra keys; the private constructor stops anyone from creating an
 * instance of the holder class.
 */
package com.almeren.cardcommand;

/**
 * Keys of the extras that a caller hands to a screen.
 */
public final class IntentExtras {

    /** The currency symbol shown before an amount (AddDepositCheckActivity); without it the screen shows R.string.dollar. */
    public static final String CURRENCY_SYMBOL = "currency_symbol";

    private IntentExtras() {
    }
}
