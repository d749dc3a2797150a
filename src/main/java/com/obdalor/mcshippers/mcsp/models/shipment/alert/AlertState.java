package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The origin or destination state of a ShipmentAlert. Its value is the text shown after the city,
 * as in "Dallas, TX".
 */
public class AlertState implements Serializable {

    /**
     * Null when the key is absent; startPoint() and endPoint() then print "null".
     */
    @SerializedName("value")
    private String mValue;

    public String getValue() {
        return mValue;
    }
}
