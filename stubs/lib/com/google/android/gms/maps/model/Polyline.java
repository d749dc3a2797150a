// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private final List<PatternItem> pattern;

    /** Made by GoogleMap.addPolyline, which keeps it in its list until it is removed. */
    public Polyline(PolylineOptions o, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(o.points);
        pattern = o.pattern;
    }

    /** A copy, as the real one returns. */
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> ps) { points = new ArrayList<>(ps); }
    public List<PatternItem> getPattern() { return pattern; }
    public void remove() { owner.remove(this); }
}
