/*
 * Gson model of one company address: its type and a ready-formatted address string.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.carrierInformation;

import com.google.gson.annotations.SerializedName;

public class CompanyAddress {

    @SerializedName("addressType")
    private String mAddressType;
    /**
     * The JSON key is "formatedAddress", while the accessors use getFormattedAddress and
     * setFormattedAddress; renaming the field leaves the key unchanged.
     */
    @SerializedName("formatedAddress")
    private String mFormatedAddress;

    public String getAddressType() {
        return mAddressType;
    }

    public void setAddressType(String AddressType) {
        mAddressType = AddressType;
    }

    public String getFormattedAddress() {
        return mFormatedAddress;
    }

    public void setFormattedAddress(String FormatedAddress) {
        mFormatedAddress = FormatedAddress;
    }

}
