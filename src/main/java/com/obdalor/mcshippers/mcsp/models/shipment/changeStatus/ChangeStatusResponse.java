/*
 * Holds a status-change reply parsed by Gson: whatever AjaxResult carries, plus the serverParams
 * JSON object read into ChangeStatusResponseData, which stays null when that key is absent.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.changeStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;

import java.io.Serializable;

public class ChangeStatusResponse extends AjaxResult implements Serializable {
    @SerializedName("serverParams")
    @Expose
    private ChangeStatusResponseData serverParams;

    public ChangeStatusResponseData getServerParams() {
        return serverParams;
    }

    public void setServerParams(ChangeStatusResponseData serverParams) {
        this.serverParams = serverParams;
    }
}
