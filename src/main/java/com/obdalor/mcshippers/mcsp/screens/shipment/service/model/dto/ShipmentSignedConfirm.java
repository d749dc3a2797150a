/*
 * Base payload shared by ShipmentPickupConfirm and ShipmentDeliveryConfirm: it identifies a
 * shipment and one leg of it and carries a document as Base64 text. Subclasses add their own
 * fields, and Gson serializes these inherited fields alongside them.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentSignedConfirm {

    @SerializedName("shipmentID")
    @Expose
    public long ShipmentID;

    /**
     * A long defaults to 0, so a leg ID that was never set is sent as 0.
     */
    @SerializedName("shipmentLegID")
    @Expose
    public long ShipmentLegID;

    @SerializedName("docBase64")
    @Expose
    public String DocBase64;

    public void setShipmentID(long shipmentID) {
        ShipmentID = shipmentID;
    }

    public long getShipmentID() {
        return ShipmentID;
    }

    public long getShipmentLegID() {
        return ShipmentLegID;
    }

    public void setShipmentLegID(long shipmentLegID) {
        ShipmentLegID = shipmentLegID;
    }

    public void setDocBase64(String docBase64) {
        DocBase64 = docBase64;
    }

    public String getDocBase64() {
        return DocBase64;
    }

}
