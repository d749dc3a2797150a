// Stand-in for the Google Places SDK for Android, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Entry point of the Places SDK. The stand-in only remembers that it was initialized; there is no
 * remote place search behind it.
 */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    /** Remembers the API key; the stand-in never sends it anywhere. */
    public static synchronized void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
