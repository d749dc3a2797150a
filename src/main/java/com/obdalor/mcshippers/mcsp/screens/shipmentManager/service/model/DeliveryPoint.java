package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The delivery side of a shipment in the shipments list: the last delivery address, how many
 * delivery points the shipment has, and the delivery date as the server sends it.
 */
public class DeliveryPoint {

    @SerializedName("deliveryAddress")
    @Expose
    private String deliveryAddress;
    /**
     * The number of delivery points. The list offers the one-tap leg actions only when it is 1.
     */
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Kept as the raw date string; the list formats it with DateTimeUtils.
     */
    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public int getTotal() {
        return total;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }
}
