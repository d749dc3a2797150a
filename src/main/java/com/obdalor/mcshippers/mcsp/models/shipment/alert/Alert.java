/*
 * Key/value pair for one saved alert: a string key and the ShipmentAlert criteria read from
 * "value". Both this class and its ShipmentAlert are Serializable.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Alert implements Serializable{

    @SerializedName("key")
    private String mKey;
    @SerializedName("value")
    private ShipmentAlert mValue;


    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public ShipmentAlert getValue() {
        return mValue;
    }

    public void setValue(ShipmentAlert mValue) {
        this.mValue = mValue;
    }


}
