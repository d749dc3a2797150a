package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The update-availability body: whether the user is online and, while online, where the device
 * is. Coordinates of 0 mean no fix has been sent yet.
 */
public class UserAvailability {
    @SerializedName("online")
    @Expose
    private boolean Online;
    @SerializedName("latitude")
    @Expose
    private double Latitude;
    @SerializedName("longitude")
    @Expose
    private double Longitude;

    public void setOnline(boolean online) {
        Online = online;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
