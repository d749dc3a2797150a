// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() { return Objects.hash(latitude, longitude); }

    @Override
    public String toString() { return "lat/lng: (" + latitude + "," + longitude + ")"; }
}
