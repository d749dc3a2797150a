/*
 * Payload of a shipment-document reply: a message string and a document object that Gson parses
 * into ShipmentDocument; both stay null when their JSON keys are missing.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentDocResponseData {
    @SerializedName("message")
    @Expose
    private String Message;

    @SerializedName("document")
    @Expose
    private ShipmentDocument Document;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ShipmentDocument getDocument() {
        return Document;
    }

    public void setDocument(ShipmentDocument document) {
        Document = document;
    }
}
