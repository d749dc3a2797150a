// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/** Screen points as a plain grid of 1e-5 degrees around the camera target. */
public final class Projection {
    private static final double SCALE = 1e5;
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round((p.longitude - camera.target.longitude) * SCALE),
                (int) Math.round((camera.target.latitude - p.latitude) * SCALE));
    }

    public LatLng fromScreenLocation(Point p) {
        return new LatLng(camera.target.latitude - p.y / SCALE, camera.target.longitude + p.x / SCALE);
    }
}
