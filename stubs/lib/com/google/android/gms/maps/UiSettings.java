// Stand-in for Google Maps (play-services-maps), written for this project: the real map renderer
// needs the Google Play services host, which is not here, so its SupportMapFragment never hands
// over a map. Only the members the app calls are present.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean scrollGestures = true;
    private boolean mapToolbar = true;

    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
}
