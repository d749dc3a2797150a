// Stand-in for the Google Places SDK for Android, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One part of an address, such as the street number or the country, with its type names
 * ("street_number", "route", "locality", "administrative_area_level_1", "postal_code",
 * "country", ...).
 */
public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    private AddressComponent(String name, @Nullable String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = Collections.unmodifiableList(new ArrayList<>(types));
    }

    public static Builder builder(String name, List<String> types) {
        return new Builder(name, types);
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

    /** Builds an AddressComponent from its long name and types. */
    public static final class Builder {
        private final String name;
        private final List<String> types;
        private String shortName;

        private Builder(String name, List<String> types) {
            this.name = name;
            this.types = types;
        }

        public Builder setShortName(@Nullable String shortName) {
            this.shortName = shortName;
            return this;
        }

        public AddressComponent build() {
            return new AddressComponent(name, shortName, types);
        }
    }
}
