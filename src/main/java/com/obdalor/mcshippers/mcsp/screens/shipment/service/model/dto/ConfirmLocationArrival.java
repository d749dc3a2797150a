package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of ConfirmArrivalPickupPoint and ConfirmArrivalDeliveryPoint: the shipment, the leg
 * the carrier has arrived at, and the device position (as text) when the arrival was confirmed.
 */
public class ConfirmLocationArrival {

    @SerializedName("shipmentID")
    @Expose
    private long ShipmentID;

    @SerializedName("shipmentLegID")
    @Expose
    private long ShipmentLegID;

    @SerializedName("lat")
    @Expose
    private String Lat;

    @SerializedName("lng")
    @Expose
    private String Lng;

    public long getShipmentID() {
        return ShipmentID;
    }

    public void setShipmentID(long shipmentID) {
        ShipmentID = shipmentID;
    }

    public long getShipmentLegID() {
        return ShipmentLegID;
    }

    public void setShipmentLegID(long shipmentLegID) {
        ShipmentLegID = shipmentLegID;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }
}
