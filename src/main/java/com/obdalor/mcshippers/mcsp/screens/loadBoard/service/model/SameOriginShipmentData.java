package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;

import java.util.List;

/***
 * This class is responsible to transfer the SameOriginShipment details data.
 * This dto contains a list of search shipment results together with a pickup date.
 */
public class SameOriginShipmentData {
    /**
     * The JSON keys are lower camel case while the fields are capitalised, so the annotations do
     * the mapping.
     */
    @Expose
    @SerializedName("pickupDate")
    private String PickupDate;

    /**
     * This field has the same name as its element type's class, which is why the accessors spell
     * out the type's full name.
     */
    @Expose
    @SerializedName("searchShipmentResult")
    private List<SearchShipmentResult> SearchShipmentResult;

    public List<com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult> getSearchShipmentResult() {
        return SearchShipmentResult;
    }

    /**
     * The pickup date is kept as the received text and is not parsed here.
     */
    public void setPickupDate(String pickupDate) {
        PickupDate = pickupDate;
    }

    public String getPickupDate() {
        return PickupDate;
    }

    public void setSearchShipmentResult(List<com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult> SearchShipmentResult) {
        this.SearchShipmentResult = SearchShipmentResult;
    }
}
