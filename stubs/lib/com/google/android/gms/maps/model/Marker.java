// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;
    private final BitmapDescriptor icon;
    private float rotation;
    private Object tag;
    private boolean visible = true;

    /** Made by GoogleMap.addMarker, which keeps it in its list until it is removed. */
    public Marker(MarkerOptions o, List<Marker> owner) {
        this.owner = owner;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        rotation = o.rotation;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String s) { snippet = s; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getRotation() { return rotation; }
    public void setRotation(float r) { rotation = r; }
    public Object getTag() { return tag; }
    public void setTag(Object t) { tag = t; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public void showInfoWindow() { }
    public void hideInfoWindow() { }
    public void remove() { owner.remove(this); }
}
