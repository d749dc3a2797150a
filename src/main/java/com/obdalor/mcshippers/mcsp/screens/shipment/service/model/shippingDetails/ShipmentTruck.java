/*
 * Describes one truck by ID, truck number and two location strings. BidNeedsData and
 * ConfirmLoadRequirementsData both hold lists of it.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentTruck {

    @SerializedName("id")
    @Expose
    private long ID;

    @SerializedName("truckNumber")
    @Expose
    private String TruckNumber;

    /**
     * The key is spelled "currentGPSlocation" with a lowercase "location", unlike the field name.
     * A payload that uses any other casing leaves this field null.
     */
    @SerializedName("currentGPSlocation")
    @Expose
    private String CurrentGPSLocation;

    /**
     * A second location string, separate from the GPS one. Nothing here derives either value from
     * the other.
     */
    @SerializedName("currentLocation")
    @Expose
    private String CurrentLocation;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getCurrentGPSLocation() {
        return CurrentGPSLocation;
    }

    public void setCurrentGPSLocation(String currentGPSLocation) {
        CurrentGPSLocation = currentGPSLocation;
    }

    public String getCurrentLocation() {
        return CurrentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        CurrentLocation = currentLocation;
    }

    public String getTruckNumber() {
        return TruckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        TruckNumber = truckNumber;
    }

}
