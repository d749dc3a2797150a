/*
 * Carries the trucks and drivers that a load-requirements confirmation lists, deserialized by Gson
 * from the "trucks" and "drivers" keys.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.truck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ShipmentDriver;

import java.util.List;

public class ConfirmLoadRequirementsData {

    @SerializedName("trucks")
    @Expose
    private List<ShipmentTruck> Trucks;

    @SerializedName("drivers")
    @Expose
    private List<ShipmentDriver> Drivers;

    /**
     * @return The Trucks
     */
    public List<ShipmentTruck> getTrucks() {
        return Trucks;
    }

    /**
     * @param trucks The Trucks
     */
    public void setTrucks(List<ShipmentTruck> trucks) {
        Trucks = trucks;
    }

    /**
     * Drivers has only a getter, so Gson's reflective field filling is the one way it gets a
     * value.
     */
    public List<ShipmentDriver> getDrivers() { return Drivers; }
}
