// Stand-in for the arsy maps_library (MapRadar), written for this project because that library
// is not available here. Only the members the app calls are present.
package com.arsy.maps_library;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A radar sweep animation around a point on a map. The stand-in draws nothing on the map: it keeps
 * the settings and whether the animation was started.
 */
public class MapRadar {

    private final GoogleMap googleMap;
    private final LatLng center;
    private final Context context;
    private int distance;
    private int clockwiseAnticlockwiseDuration;
    private int outerCircleFillColor;
    private int radarFromColor;
    private int radarToColor;
    private int radarSpeed;
    private float outerCircleTransparency;
    private float radarTransparency;
    private boolean animationRunning;

    public MapRadar(GoogleMap googleMap, LatLng center, Context context) {
        this.googleMap = googleMap;
        this.center = center;
        this.context = context;
    }

    /** Diameter of the radar circle in meters. */
    public MapRadar withDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public MapRadar withClockwiseAnticlockwiseDuration(int duration) {
        this.clockwiseAnticlockwiseDuration = duration;
        return this;
    }

    public MapRadar withOuterCircleFillColor(int color) {
        this.outerCircleFillColor = color;
        return this;
    }

    public MapRadar withRadarColors(int fromColor, int toColor) {
        this.radarFromColor = fromColor;
        this.radarToColor = toColor;
        return this;
    }

    public MapRadar withRadarSpeed(int speed) {
        this.radarSpeed = speed;
        return this;
    }

    public MapRadar withOuterCircleTransparency(float transparency) {
        this.outerCircleTransparency = transparency;
        return this;
    }

    public MapRadar withRadarTransparency(float transparency) {
        this.radarTransparency = transparency;
        return this;
    }

    public void startRadarAnimation() {
        animationRunning = true;
    }

    public void stopRadarAnimation() {
        animationRunning = false;
    }

    public boolean isAnimationRunning() {
        return animationRunning;
    }
}
