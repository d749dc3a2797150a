/*
 * Carries one rating record between JSON and Java through Gson. Each field is bound by
 * @SerializedName to a JSON key, and the getters and setters only read or overwrite those fields,
 * with no checks. The identifier fields (ID, the two company IDs, ShipmentID and UID) are plain
 * long values, so a key missing from the JSON leaves them at 0 rather than null.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {
    @Expose
    @SerializedName("id")
    public long ID;
    @Expose
    @SerializedName("lmd")
    public String LMD;
    /**
     * Rate and Review are private while the identifier fields are public, so outside code reaches
     * these two only through their getters and setters. Rate is a float with no range check here,
     * and an absent key reads as 0.
     */
    @Expose
    @SerializedName("rate")
    private float Rate;
    @Expose
    @SerializedName("ratedByCompanyID")
    public long RatedByCompanyID;
    @Expose
    @SerializedName("ratedCompanyID")
    public long RatedCompanyID;
    @Expose
    @SerializedName("review")
    private String Review;
    @Expose
    @SerializedName("shipmentID")
    public long ShipmentID;
    @Expose
    @SerializedName("uid")
    public long UID;

    public void setRate(float rate) {
        Rate = rate;
    }

    public void setReview(String review) {
        Review = review;
    }

    public float getRate() {
        return Rate;
    }

    public String getReview() {
        return Review;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getRatedByCompanyID() {
        return RatedByCompanyID;
    }

    public void setLMD(String LMD) {
        this.LMD = LMD;
    }

    public long getRatedCompanyID() {
        return RatedCompanyID;
    }

    public void setRatedByCompanyID(long ratedByCompanyID) {
        RatedByCompanyID = ratedByCompanyID;
    }

    public long getShipmentID() {
        return ShipmentID;
    }

    public void setRatedCompanyID(long ratedCompanyID) {
        RatedCompanyID = ratedCompanyID;
    }

    public long getUID() {
        return UID;
    }

    public void setShipmentID(long shipmentID) {
        ShipmentID = shipmentID;
    }

    public String getLMD() {
        return LMD;
    }

    public void setUID(long UID) {
        this.UID = UID;
    }
}
