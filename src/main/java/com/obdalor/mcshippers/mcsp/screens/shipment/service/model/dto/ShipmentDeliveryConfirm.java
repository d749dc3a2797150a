/*
 * Adds a second Base64 payload and a receiver name to the shipment ID, leg ID and document
 * inherited from ShipmentSignedConfirm, so Gson writes all five keys into one JSON object.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentDeliveryConfirm extends ShipmentSignedConfirm {

    /**
     * Unlike the other fields this one is private, so code can reach it only through
     * getCargoBase64 and setCargoBase64.
     */
    @SerializedName("cargoBase64")
    @Expose
    private String cargoBase64;

    @SerializedName("receiverName")
    @Expose
    public String ReceiverName;

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getCargoBase64() {
        return cargoBase64;
    }

    public void setCargoBase64(String cargoBase64) {
        this.cargoBase64 = cargoBase64;
    }

}
