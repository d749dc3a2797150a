// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition from) {
        return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom);
    }
}
