package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The delivery side of a load-board search result: the last delivery address, how many delivery
 * points the shipment has, and the delivery date. Serializable because the result list travels in
 * a Bundle.
 */
public class DeliveryPoint implements Serializable {

    @SerializedName("deliveryAddress")
    private String deliveryAddress;

    @SerializedName("total")
    private int total;

    @SerializedName("deliveryDate")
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
