/*
 * Groups three lists: trucks, drivers, and estimated-arrival options as CustomEnum entries, under
 * the capitalized keys "Trucks", "Drivers" and "EstimatedArrivalTimes". Each list is null until it
 * is parsed or set, and it stays null if its key is missing.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;

import java.util.List;

public class ConfirmLoadRequirementsData {
    @SerializedName("Trucks")
    @Expose
    private List<ShipmentTruck> Trucks = null;

    @SerializedName("Drivers")
    @Expose
    private List<ShipmentDriver> Drivers = null;

    /**
     * The field name starts lowercase but the key stays capitalized, so here the JSON key does not
     * follow the field name.
     */
    @SerializedName("EstimatedArrivalTimes")
    @Expose
    private List<CustomEnum> estimatedArrivalTimes = null;

    public List<ShipmentTruck> getTrucks() {
        return Trucks;
    }

    public void setTrucks(List<ShipmentTruck> trucks) {
        Trucks = trucks;
    }

    public List<ShipmentDriver> getDrivers() {
        return Drivers;
    }

    public List<CustomEnum> getEstimatedArrivalTimes() {
        return estimatedArrivalTimes;
    }

    public void setDrivers(List<ShipmentDriver> drivers) {
        Drivers = drivers;
    }

    public void setEstimatedArrivalTimes(List<CustomEnum> estimatedArrivalTimes) {
        this.estimatedArrivalTimes = estimatedArrivalTimes;
    }
}
