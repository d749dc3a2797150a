/*
 * Holds a shipment's free-text notes and handling conditions as mapped by Gson. The accessors are
 * plain, except getCommodityCondition, which substitutes a placeholder. Text fields stay null when
 * absent, the temperatures are doubles that default to 0.0, and the fragility flag defaults to
 * false. Because the placeholder is written back into the field, an object behaves differently
 * before and after that getter is first called.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingNotes {

    @SerializedName("customerRequirements")
    @Expose
    private String customerRequirements;
    @SerializedName("drivingDirections")
    @Expose
    private String drivingDirections;
    @SerializedName("handlingInstructions")
    @Expose
    private String handlingInstructions;
    /**
     * The ready and close times are raw strings; nothing here parses them or checks their order.
     */
    @SerializedName("pickingReadyTime")
    @Expose
    private String pickingReadyTime;
    @SerializedName("pickingCloseTime")
    @Expose
    private String pickingCloseTime;
    /**
     * loadTempFrom and loadTempTo are primitive doubles, so a missing key and a real 0.0 look the
     * same. Nothing checks that the from value is not above the to value.
     */
    @SerializedName("loadTempFrom")
    @Expose
    private double loadTempFrom;
    @SerializedName("loadTempTo")
    @Expose
    private double loadTempTo;
    @SerializedName("commodityFragility")
    @Expose
    private boolean commodityFragility;
    /**
     * The field name differs from its key CommodityConditionStr, and Gson matches the key with
     * exact case.
     */
    @SerializedName("CommodityConditionStr")
    @Expose
    private String commodityCondition;

    /**
     * @return The customerRequirements
     */
    public String getCustomerRequirements() {
        return customerRequirements;
    }

    /**
     * @param customerRequirements The customerRequirements
     */
    public void setCustomerRequirements(String customerRequirements) {
        this.customerRequirements = customerRequirements;
    }

    /**
     * @return The drivingDirections
     */
    public String getDrivingDirections() {
        return drivingDirections;
    }

    /**
     * @param drivingDirections The drivingDirections
     */
    public void setDrivingDirections(String drivingDirections) {
        this.drivingDirections = drivingDirections;
    }

    /**
     * @return The handlingInstructions
     */
    public String getHandlingInstructions() {
        return handlingInstructions;
    }

    /**
     * @param handlingInstructions The handlingInstructions
     */
    public void setHandlingInstructions(String handlingInstructions) {
        this.handlingInstructions = handlingInstructions;
    }

    /**
     * @return The pickingReadyTime
     */
    public String getPickingReadyTime() {
        return pickingReadyTime;
    }

    /**
     * @param pickingReadyTime The pickingReadyTime
     */
    public void setPickingReadyTime(String pickingReadyTime) {
        this.pickingReadyTime = pickingReadyTime;
    }

    /**
     * @return The pickingCloseTime
     */
    public String getPickingCloseTime() {
        return pickingCloseTime;
    }

    /**
     * @param pickingCloseTime The pickingCloseTime
     */
    public void setPickingCloseTime(String pickingCloseTime) {
        this.pickingCloseTime = pickingCloseTime;
    }

    /**
     * @return The loadTempFrom
     */
    public double getLoadTempFrom() {
        return loadTempFrom;
    }

    /**
     * @param loadTempFrom The loadTempFrom
     */
    public void setLoadTempFrom(double loadTempFrom) {
        this.loadTempFrom = loadTempFrom;
    }

    /**
     * @return The loadTempTo
     */
    public double getLoadTempTo() {
        return loadTempTo;
    }

    /**
     * @param loadTempTo The loadTempTo
     */
    public void setLoadTempTo(double loadTempTo) {
        this.loadTempTo = loadTempTo;
    }

    /**
     * @return The commodityFragility
     */
    public boolean getCommodityFragility() {
        return commodityFragility;
    }

    /**
     * @param commodityFragility The commodityFragility
     */
    public void setCommodityFragility(boolean commodityFragility) {
        this.commodityFragility = commodityFragility;
    }

    /**
     * @return The commodityCondition
     */
    public String getCommodityCondition() {

        // TextUtils.isEmpty is true for null and for a zero-length string, so both become N/A; a
        // string of only spaces is not empty and is returned unchanged. The result is stored in
        // the field, so after one call the field holds N/A, and any later Gson serialization of
        // this object emits N/A under CommodityConditionStr.
        if(TextUtils.isEmpty(commodityCondition))
            commodityCondition = "N/A";

        return commodityCondition;

    }

    /**
     * @param commodityCondition The commodityCondition
     */
    public void setCommodityCondition(String commodityCondition) {
        this.commodityCondition = commodityCondition;
    }


}
