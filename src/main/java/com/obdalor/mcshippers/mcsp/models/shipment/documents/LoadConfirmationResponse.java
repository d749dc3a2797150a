/*
 * Holds a document reply parsed by Gson with the same shape as BOLResponse: the AjaxResult fields
 * plus serverParams read into DocResponseData, null when that key is absent.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;

import java.io.Serializable;

public class LoadConfirmationResponse extends AjaxResult implements Serializable {

    @SerializedName("serverParams")
    @Expose
    private DocResponseData serverParams;

    public DocResponseData getServerParams() {
        return serverParams;
    }

    public void setServerParams(DocResponseData serverParams) {
        this.serverParams = serverParams;
    }
}
