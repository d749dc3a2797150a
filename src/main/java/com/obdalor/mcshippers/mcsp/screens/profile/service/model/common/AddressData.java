/*
 * Carries one address under the JSON key "Address", as a SingleMessage subclass, so the address
 * sits beside whatever fields the base class declares.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.models.common.SingleMessage;

public class AddressData extends SingleMessage {

    /**
     * Gson matches the capitalized key exactly. If the response lacks it, this field stays null.
     */
    @SerializedName("Address")
    @Expose
    private GenericAddress genericAddress;

    public GenericAddress getGenericAddress() {
        return genericAddress;
    }

    public void setGenericAddress(GenericAddress genericAddress) {
        this.genericAddress = genericAddress;
    }
}
