package com.obdalor.mcshippers.mcsp.screens.main.service.models;

import android.location.Location;

/**
 * The device's last location as MainRepository keeps it in the realtime database under
 * users/<uid>/location: the values of the Location getters, with time the fix time in epoch
 * milliseconds.
 */
public class UserLocation {

    /**
     * Provider name given to the Location rebuilt from the stored node.
     */
    private static final String PROVIDER = "UserLocation";

    public double altitude;
    public double longitude;
    public double latitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;

    public UserLocation() {
        // Needed by the realtime database mapper.
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    /**
     * The stored values as an android Location, e.g. for distanceTo against a new fix.
     */
    public Location mapToLocation() {
        Location location = new Location(PROVIDER);
        location.setAltitude(altitude);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setAccuracy(accuracy);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setTime(time);
        return location;
    }
}
