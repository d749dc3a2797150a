package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The pickup side of a load-board search result: the first pickup address and its position, how
 * many pickup points the shipment has, and the pickup date. Serializable because the result list
 * travels in a Bundle.
 */
public class PickupPoint implements Serializable {

    @SerializedName("pickupAddress")
    private String pickupAddress;

    @SerializedName("total")
    private int total;

    /**
     * Kept as the raw date string; it is also copied into a new bid as its pickup date.
     */
    @SerializedName("pickupDate")
    private String pickupDate;

    /**
     * Coordinates are numeric strings. The results map parses them with Double.parseDouble, so a
     * missing or malformed value keeps the shipment off the map.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getPickupAddress() {
        return pickupAddress;
    }

    public int getTotal() {
        return total;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
