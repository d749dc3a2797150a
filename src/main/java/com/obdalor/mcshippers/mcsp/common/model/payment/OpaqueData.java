/*
 * Pairs a data descriptor with a data value under the Gson keys "dataDescriptor" and "dataValue".
 * The empty constructor leaves both fields null for Gson or the setters, and the other constructor
 * sets both at once.
 */
package com.obdalor.mcshippers.mcsp.common.model.payment;

import com.google.gson.annotations.SerializedName;

public class OpaqueData {
    @SerializedName("dataDescriptor")
    private String dataDescriptor;

    @SerializedName("dataValue")
    private String dataValue;

    public OpaqueData(){

    }

    public OpaqueData(String dataDescriptor, String dataValue){
        this.dataDescriptor = dataDescriptor;
        this.dataValue = dataValue;
    }

    public String getDataDescriptor() {
        return dataDescriptor;
    }

    public void setDataValue(String mDataValue) {
        this.dataValue = mDataValue;
    }
    public String getDataValue() {
        return dataValue;
    }

    public void setDataDescriptor(String mDataDescriptor){
        this.dataDescriptor = mDataDescriptor;
    }

}
