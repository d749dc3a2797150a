/*
 * Carries one claim attachment as a name plus its content in a Base64 string, under the JSON keys
 * docName and docBase64. ShipmentClaim holds a list of these.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.claim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentClaimDocument {
    @SerializedName("docBase64")
    @Expose
    private String DocBase64;
    @SerializedName("docName")
    @Expose
    private String DocName;

    public String getDocBase64() {
        return DocBase64;
    }

    public void setDocBase64(String docBase64) {
        DocBase64 = docBase64;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String docName) {
        DocName = docName;
    }
}
