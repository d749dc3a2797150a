/*
 * Inherits the shipment ID, leg ID and Base64 document from ShipmentSignedConfirm and adds only a
 * shipper name under the "shipperName" key.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentPickupConfirm extends ShipmentSignedConfirm {

    @SerializedName("shipperName")
    @Expose
    public String ShipperName;

    public String getShipperName() {
        return ShipperName;
    }

    public void setShipperName(String shipperName) {
        ShipperName = shipperName;
    }
}
