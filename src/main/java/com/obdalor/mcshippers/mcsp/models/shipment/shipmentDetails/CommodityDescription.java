package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Commodity description from the shipment details JSON. ID stays 0, and OtherValue and Value stay
 * null, for any key the payload leaves out. Nothing here decides which of the two strings applies.
 */
public class CommodityDescription {

    @SerializedName("id")
    @Expose
    private int ID;
    @SerializedName("otherValue")
    @Expose
    private String OtherValue;
    @SerializedName("value")
    @Expose
    private String Value;

    /**
     * @return The ID
     */
    public int getID() {
        return ID;
    }

    /**
     * @param ID The id
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * @return The OtherValue
     */
    public String getOtherValue() {
        return OtherValue;
    }

    /**
     * @param OtherValue The otherValue
     */
    public void setOtherValue(String OtherValue) {
        this.OtherValue = OtherValue;
    }

    /**
     * @return The Value
     */
    public String getValue() {
        return Value;
    }

    /**
     * @param Value The value
     */
    public void setValue(String Value) {
        this.Value = Value;
    }

}
