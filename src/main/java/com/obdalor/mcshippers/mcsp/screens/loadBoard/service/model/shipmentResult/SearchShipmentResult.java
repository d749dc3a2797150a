/*
 * Describes one shipment row of a load board search. It holds the ID, posting time and age, size
 * and weight, pickup and delivery points, trip distance and duration, pricing text, and equipment
 * and handling details. Most measurements and prices are kept as strings, with weightLBS as a
 * float and closedTime as a double. With no @SerializedName annotations, a JSON mapper keys each
 * value by its Java field name, so renaming a field changes the accepted input.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult;

import java.io.Serializable;

public class SearchShipmentResult implements Serializable {

    /**
     * Boxed Long, so a missing ID stays null. The primitive fields below instead fall back to 0,
     * 0.0 or false when their key is absent.
     */
    private Long shipmentID;
    private String timeLoadPosted;
    private String age;
    private String postedFrom;
    private String width;
    private String length;
    private String height;
    private String loadTypeStr;
    private PickupPoint pickupPoint;
    private DeliveryPoint deliveryPoint;
    private String tripDistance;
    private String tripDuration;
    private String weight;
    private float weightLBS;
    private String bidAverage;
    private String targetRate;
    /**
     * The field keeps its "is" prefix, so JSON mapping uses the key "isMultiShipment". The
     * accessors are isMultiShipment() and setIsMultiShipment.
     */
    private boolean isMultiShipment;
    private String equipType;
    private double closedTime;
    /**
     * Unlike isMultiShipment, this flag is read through getIsSoloDriver and written through
     * setIsSoloDriver.
     */
    private boolean isSoloDriver;
    private String handlingUnit;
    /**
     * Nothing in this class assigns dimension; only getDimension reads it. It can therefore only
     * be filled by reflection-based mapping such as Gson deserialization.
     */
    private String dimension;
    private int checkLoadType;

    public Long getShipmentID() {
        return shipmentID;
    }

    public void setShipmentID(Long shipmentID) {
        this.shipmentID = shipmentID;
    }

    public String getTimeLoadPosted() {
        return timeLoadPosted;
    }

    public void setTimeLoadPosted(String timeLoadPosted) {
        this.timeLoadPosted = timeLoadPosted;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPostedFrom() {
        return postedFrom;
    }

    public void setPostedFrom(String postedFrom) {
        this.postedFrom = postedFrom;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLoadTypeStr() {
        return loadTypeStr;
    }

    public void setLoadTypeStr(String loadTypeStr) {
        this.loadTypeStr = loadTypeStr;
    }

    public PickupPoint getPickupPoint() {
        return pickupPoint;
    }

    public void setPickupPoint(PickupPoint pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    public String getTripDuration() {
        return tripDuration;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public float getWeightLBS() {
        return weightLBS;
    }

    public void setWeightLBS(float weightLBS) {
        this.weightLBS = weightLBS;
    }

    public String getBidAverage() {
        return bidAverage;
    }

    public void setBidAverage(String bidAverage) {
        this.bidAverage = bidAverage;
    }

    public String getTargetRate() {
        return targetRate;
    }

    public void setTargetRate(String targetRate) {
        this.targetRate = targetRate;
    }

    public boolean isMultiShipment() {
        return isMultiShipment;
    }

    public void setIsMultiShipment(boolean isMultiShipment) {
        this.isMultiShipment = isMultiShipment;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public double getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(double closedTime) {
        this.closedTime = closedTime;
    }

    public boolean getIsSoloDriver() {
        return isSoloDriver;
    }

    public void setIsSoloDriver(boolean soloDriver) {
        isSoloDriver = soloDriver;
    }

    public String getHandlingUnit() {
        return handlingUnit;
    }

    public void setHandlingUnit(String handlingUnit) {
        this.handlingUnit = handlingUnit;
    }

    public String getDimension() {
        return dimension;
    }

    /**
     * This overload takes a long, which is widened to float when stored. Integers above 2^24 get
     * rounded, so 16777217 is kept as 16777216. A call with an int argument, such as
     * setWeightLBS(5), binds to this overload rather than the float one, because long is the more
     * specific type.
     */
    public void setWeightLBS(long weightLBS) {
        this.weightLBS = weightLBS;
    }

    public int getCheckLoadType() {
        return checkLoadType;
    }

    public void setCheckLoadType(int checkLoadType) {
        this.checkLoadType = checkLoadType;
    }
}
