package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pickup side of a shipment in the shipments list: the first pickup address, how many pickup
 * points the shipment has, and the pickup date as the server sends it.
 */
public class PickupPoint {

    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    /**
     * The number of pickup points. The list offers the one-tap leg actions only when it is 1.
     */
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Kept as the raw date string; the list formats it with DateTimeUtils.
     */
    @SerializedName("pickupDate")
    @Expose
    private String pickupDate;

    public String getPickupAddress() {
        return pickupAddress;
    }

    public int getTotal() {
        return total;
    }

    public String getPickupDate() {
        return pickupDate;
    }
}
