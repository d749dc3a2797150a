/*
 * Holds the tracking result for one tracking number together with its list of Checkpoint events,
 * filled from JSON by Gson.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Track {

    /**
     * The list keeps the order of the JSON array, and it stays null if the response has no
     * checkpoints key.
     */
    @SerializedName("checkpoints")
    @Expose
    private List<Checkpoint> Checkpoints;
    @SerializedName("trackingNumber")
    @Expose
    private String TrackingNumber;

    public List<Checkpoint> getCheckpoints() {
        return Checkpoints;
    }

    public void setCheckpoints(List<Checkpoint> Checkpoints) {
        this.Checkpoints = Checkpoints;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String TrackingNumber) {
        this.TrackingNumber = TrackingNumber;
    }

}
