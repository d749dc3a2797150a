/*
 * Holds one company's rating of another for a shipment: an overall rate, five category scores, a
 * text review and the rated company's image URL. Gson maps each field to its lowercase key. The
 * IDs are public fields, while the scores, review and URL are private and can be reached only
 * through accessors.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {

    @SerializedName("id")
    @Expose
    public long ID;

    @SerializedName("shipmentID")
    @Expose
    public long ShipmentID;
    
    /**
     * RatedCompanyID receives the rating and RatedByCompanyID gives it. Swapping the two setters
     * would attribute the rating to the wrong company.
     */
    @SerializedName("ratedCompanyID")
    @Expose
    public long RatedCompanyID;
    
    @SerializedName("ratedByCompanyID")
    @Expose
    public long RatedByCompanyID;

    /**
     * Every score is a float with no range check here, and a score that is never set or parsed
     * reads as 0.0.
     */
    @SerializedName("rate")
    @Expose
    private float Rate;

    /**
     * The JSON key is all lowercase, "safetyrating", so a payload that spells it in any other
     * casing leaves this score at 0.0.
     */
    @SerializedName("safetyrating")
    @Expose
    private float Safetyrating;

    @SerializedName("communication")
    @Expose
    private float Communication;

    @SerializedName("professionalism")
    @Expose
    private float Professionalism;

    @SerializedName("commitment")
    @Expose
    private float Commitment;

    @SerializedName("performance")
    @Expose
    private float Performance;
    
    @SerializedName("review")
    @Expose
    private String Review;

    /**
     * Reached through getCompanyLogoImageUrl and setCompanyLogoImageUrl, whose names match neither
     * this field nor its "ratedCompanyImgURL" key.
     */
    @SerializedName("ratedCompanyImgURL")
    @Expose
    private String RatedCompanyImgURL;

    public void setRate(float rate) {
        this.Rate = rate;
    }

    public void setReview(String review) {
        this.Review = review;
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

    public long getRatedCompanyID() {
        return RatedCompanyID;
    }

    public void setRatedByCompanyID(long ratedByCompanyID) {
        this.RatedByCompanyID = ratedByCompanyID;
    }

    public long getShipmentID() {
        return ShipmentID;
    }

    public void setRatedCompanyID(long ratedCompanyID) {
        this.RatedCompanyID = ratedCompanyID;
    }

    public void setShipmentID(long shipmentID) {
        this.ShipmentID = shipmentID;
    }

    public float getCommunication() {
        return Communication;
    }

    public void setCommitment(float commitment) {
        this.Commitment = commitment;
    }

    public float getPerformance() {
        return Performance;
    }

    public void setCommunication(float communication) {
        this.Communication = communication;
    }

    public void setPerformance(float performance) {
        this.Performance = performance;
    }

    public float getProfessionalism() {
        return Professionalism;
    }

    public float getSafetyrating() {
        return Safetyrating;
    }

    public void setProfessionalism(float professionalism) {
        this.Professionalism = professionalism;
    }

    public void setSafetyrating(float safetyrating) {
        this.Safetyrating = safetyrating;
    }

    public float getCommitment() {
        return Commitment;
    }

    /**
     * Returns RatedCompanyImgURL, although the method name refers to a logo.
     */
    public String getCompanyLogoImageUrl() {
        return RatedCompanyImgURL;
    }

    public void setCompanyLogoImageUrl(String companyLogoImageUrl) {
        this.RatedCompanyImgURL = companyLogoImageUrl;
    }
}
