/*
 * Holds the pickup-side details of a shipment as Gson maps them: reference numbers for the pickup,
 * truck and trailer, a time tolerance, driver contact and a flag for calling the shipper to
 * confirm. Gson binds each field through its @SerializedName key, so the keys, not the Java names,
 * must match the JSON.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupDetails {

    @SerializedName("pickupNumber")
    @Expose
    private String pickupNumber;
    /**
     * The key truckNumer is spelled this way in the JSON contract; renaming the Java field is
     * harmless, but changing the string would leave the field null.
     */
    @SerializedName("truckNumer")
    @Expose
    private String truckNumer;
    @SerializedName("trailerNumber")
    @Expose
    private String trailerNumber;
    /**
     * Stored as double, so fractional JSON values such as 1.5 are kept; an absent key reads as
     * 0.0.
     */
    @SerializedName("pickupTimeTolerance")
    @Expose
    private double pickupTimeTolerance;
    @SerializedName("driverName")
    @Expose
    private String driverName;
    @SerializedName("driverPhone")
    @Expose
    private String driverPhone;
    /**
     * Primitive boolean, false when the key is missing; its key also keeps the Contirmation
     * spelling.
     */
    @SerializedName("callShipperForContirmation")
    @Expose
    private boolean callShipperForContirmation;

    /**
     *
     * @return
     * The pickupNumber
     */
    public String getPickupNumber() {
        return pickupNumber;
    }

    /**
     *
     * @param pickupNumber
     * The pickupNumber
     */
    public void setPickupNumber(String pickupNumber) {
        this.pickupNumber = pickupNumber;
    }

    /**
     *
     * @return
     * The truckNumer
     */
    public String getTruckNumer() {
        return truckNumer;
    }

    /**
     *
     * @param truckNumer
     * The truckNumer
     */
    public void setTruckNumer(String truckNumer) {
        this.truckNumer = truckNumer;
    }

    /**
     *
     * @return
     * The trailerNumber
     */
    public String getTrailerNumber() {
        return trailerNumber;
    }

    /**
     *
     * @param trailerNumber
     * The trailerNumber
     */
    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    /**
     *
     * @return
     * The pickupTimeTolerance
     */
    public double getPickupTimeTolerance() {
        return pickupTimeTolerance;
    }

    /**
     *
     * @param pickupTimeTolerance
     * The pickupTimeTolerance
     */
    public void setPickupTimeTolerance(Integer pickupTimeTolerance) {
        // The Integer argument is unboxed and widened, so 15 is stored as 15.0 and a null argument
        // throws NullPointerException; Gson bypasses this setter and writes the double field
        // directly.
        this.pickupTimeTolerance = pickupTimeTolerance;
    }

    /**
     *
     * @return
     * The driverName
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     *
     * @param driverName
     * The driverName
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     *
     * @return
     * The driverPhone
     */
    public String getDriverPhone() {
        return driverPhone;
    }

    /**
     *
     * @param driverPhone
     * The driverPhone
     */
    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    /**
     *
     * @return
     * The callShipperForContirmation
     */
    public boolean getCallShipperForContirmation() {
        return callShipperForContirmation;
    }

    /**
     *
     * @param callShipperForContirmation
     * The callShipperForContirmation
     */
    public void setCallShipperForContirmation(boolean callShipperForContirmation) {
        this.callShipperForContirmation = callShipperForContirmation;
    }

}
