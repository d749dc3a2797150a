/*
 * Carries a route's distance as a number and its duration as text, read from the JSON keys
 * distance and duration. The fields are public, so code can bypass the accessors.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/***
 * This class is responsible to get the Shipment route data.
 */
public class ShipmentDH {
    @Expose
    @SerializedName("distance")
    public double Distance;

    @Expose
    @SerializedName("duration")
    public String Duration;

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }
}
