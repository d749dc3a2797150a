/*
 * Bundles two lists from a response: CustomEnum entries under "BidInterval" and trucks under
 * "Trucks". Both keys are capitalized, unlike the camel-case keys in most of the other models.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.myBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ShipmentTruck;

import java.util.List;

public class BidNeedsData {
    
    /**
     * Both lists start as null and stay null if the response omits their key, so callers must
     * check for null before iterating.
     */
    @SerializedName("BidInterval")
    @Expose
    private List<CustomEnum> BidInterval = null;

    @SerializedName("Trucks")
    @Expose
    private List<ShipmentTruck> Trucks = null;

    public List<CustomEnum> getBidInterval() {
        return BidInterval;
    }

    public void setBidInterval(List<CustomEnum> bidInterval) {
        this.BidInterval = bidInterval;
    }

    public List<ShipmentTruck> getTrucks() {
        return Trucks;
    }

    public void setTrucks(List<ShipmentTruck> trucks) {
        Trucks = trucks;
    }
}
