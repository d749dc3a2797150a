/*
 * Pairs a tracking number with its ordered list of Checkpoint entries, filled by Gson from the
 * "trackingNumber" and "checkpoints" keys.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Track {

    @SerializedName("checkpoints")
    @Expose
    private List<Checkpoint> Checkpoints;
    @SerializedName("trackingNumber")
    @Expose
    private String TrackingNumber;

    /**
     * @return The Checkpoints
     */
    public List<Checkpoint> getCheckpoints() {
        // Returns the list Gson built, or null when the key was missing; it is the same instance,
        // so a caller's edits change this object.
        return Checkpoints;
    }

    /**
     * @param checkpoints The Checkpoints
     */
    public void setCheckpoints(List<Checkpoint> checkpoints) {
        // Keeps the given list by reference, without copying it.
        Checkpoints = checkpoints;
    }

    /**
     * @return The TrackingNumber
     */
    public String getTrackingNumber() {
        return TrackingNumber;
    }

    /**
     * @param trackingNumber The TrackingNumber
     */
    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

}
