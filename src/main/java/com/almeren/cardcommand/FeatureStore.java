/*
 * A lazily created singleton holding the supported feature list, which callers set and then query
 * by name.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.ArrayList;

/**
 * The features the card's settings list as supported.
 */
public class FeatureStore {

    private static FeatureStore instance;
    private ArrayList<Object> supportedFeatures = new ArrayList<Object>();

    private FeatureStore() {
    }

    public static FeatureStore getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureStore();
        }
        return instance;
    }

    public void setSupportedFeatures(ArrayList<Object> features) {
        // null becomes an empty list; a non-null list is kept by reference, not copied.
        supportedFeatures = features != null ? features : new ArrayList<Object>();
    }

    public boolean isFeatureEnabled(String feature) {
        for (Object supported : supportedFeatures) {
            // Matches on toString ignoring case, so "NFC" finds "nfc"; null entries are skipped.
            if (supported != null && supported.toString().equalsIgnoreCase(feature)) {
                return true;
            }
        }
        return false;
    }
}
