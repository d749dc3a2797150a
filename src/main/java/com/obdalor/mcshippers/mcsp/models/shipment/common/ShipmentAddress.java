package com.obdalor.mcshippers.mcsp.models.shipment.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pickup or delivery address of a shipment in the older shipment models. Only the contact name
 * at that address is read (the receipt dialog fills the receiver name from it).
 */
public class ShipmentAddress implements Serializable {

    /**
     * Stays null when the key is absent.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }
}
