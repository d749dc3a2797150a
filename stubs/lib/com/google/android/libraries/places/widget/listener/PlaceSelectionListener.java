// Stand-in for the Google Places SDK for Android, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.google.android.libraries.places.widget.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

/**
 * Receives the place the user picked in an autocomplete widget, or the error that stopped it.
 */
public interface PlaceSelectionListener {

    void onPlaceSelected(@NonNull Place place);

    void onError(@NonNull Status status);
}
