/*
 * Holds a shipment-document reply parsed by Gson: the AjaxResult fields plus serverParams read
 * into ShipmentDocResponseData, whose document is a full object rather than the string
 * DocResponseData carries.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;

import java.io.Serializable;

public class ShipmentDocResponse extends AjaxResult implements Serializable {

    @SerializedName("serverParams")
    @Expose
    private ShipmentDocResponseData serverParams;

    public ShipmentDocResponseData getServerParams() {
        return serverParams;
    }

    public void setServerParams(ShipmentDocResponseData serverParams) {
        this.serverParams = serverParams;
    }
}
