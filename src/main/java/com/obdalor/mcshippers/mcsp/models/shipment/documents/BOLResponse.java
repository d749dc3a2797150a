/*
 * Holds a document reply parsed by Gson: the AjaxResult fields plus serverParams read into
 * DocResponseData, the same shape LoadConfirmationResponse uses.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;

import java.io.Serializable;

public class BOLResponse extends AjaxResult implements Serializable {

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
