/*
 * Groups a shipment id, a document held as a Base64 string and a receiver name, which Gson maps to
 * the keys shipmentID, docBase64 and receiverName.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentConfirmReceipt {

    @Expose
    @SerializedName("shipmentID")
    public long ShipmentID;
    /**
     * Nothing here encodes, decodes or checks the Base64 text; whatever string is set is passed
     * through as is.
     */
    @Expose
    @SerializedName("docBase64")
    public String DocBase64;
    @Expose
    @SerializedName("receiverName")
    public String ReceiverName;

    public void setShipmentID(long shipmentID) {
        ShipmentID = shipmentID;
    }

    public long getShipmentID() {
        return ShipmentID;
    }

    public void setDocBase64(String docBase64) {
        DocBase64 = docBase64;
    }

    public String getDocBase64() {
        return DocBase64;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }
}
