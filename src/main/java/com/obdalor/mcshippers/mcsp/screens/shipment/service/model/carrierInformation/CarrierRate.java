/*
 * Gson model for a carrier's rating summary: an id, an average rate, and damage, on-time and
 * review figures that arrive as text. All fields are primitives or strings, so missing numbers
 * read as 0.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.carrierInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarrierRate {

    @SerializedName("id")
    @Expose
    private long ID;
    /**
     * A JSON number is stored as a float, so values with many digits lose precision.
     */
    @SerializedName("avgRate")
    @Expose
    private float AvgRate;
    /**
     * Kept as a String; any numeric use requires the caller to parse it.
     */
    @SerializedName("damagePercent")
    @Expose
    private String DamagePercent;
    @SerializedName("onTimePercent")
    @Expose
    private String OnTimePercent;
    @SerializedName("reviews")
    @Expose
    private String Reviews;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public float getAvgRate() {
        return AvgRate;
    }

    public void setAvgRate(float avgRate) {
        AvgRate = avgRate;
    }

    public String getDamagePercent() {
        return DamagePercent;
    }

    public void setDamagePercent(String damagePercent) {
        DamagePercent = damagePercent;
    }

    public String getOnTimePercent() {
        return OnTimePercent;
    }

    public void setOnTimePercent(String onTimePercent) {
        OnTimePercent = onTimePercent;
    }

    public String getReviews() {
        return Reviews;
    }

    public void setReviews(String reviews) {
        Reviews = reviews;
    }
}
