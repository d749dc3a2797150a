/*
 * Holds the summary of one shipment in the shipment manager: route end points, load facts, bid
 * figures, timing, status, and the shortcut flags that decide which actions are offered. It is a
 * plain bean with no annotations or logic. Every value comes in through a setter or reflective
 * filling and goes out unchanged through a getter.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model;

public class ShipmentBasicInfo {

    private long id;
    private PickupPoint pickupPoint;
    private DeliveryPoint deliveryPoint;
    private String loadType;
    /**
     * Weight, mileage and duration are kept as Strings, so a caller that needs arithmetic must
     * parse them and handle non-numeric text.
     */
    private String totalWeight;
    private String tripMileage;
    private String tripDuration;
    private String statusStr;
    /**
     * status is the numeric code and statusStr its text form; they are stored separately and
     * nothing here keeps them in step.
     */
    private int status;
    private String orderNumber;
    private String creationDate;
    /**
     * noBids is a plain int count and reads 0 when never set.
     */
    private int noBids;
    /**
     * minBid and yourBid are Strings like the load figures above, while bidRank is an int that
     * defaults to 0.
     */
    private String minBid;
    /**
     * closeTime is a double, while closeTimeSpan and confirmCloseTimeSpan are Strings. Each has
     * its own setter, so changing one does not update the others.
     */
    private double closeTime;
    private String closeTimeSpan;
    private String confirmCloseTimeSpan;
    private String carrierName;
    private String equipType;
    private boolean isSoloDriver;
    private String loadingService;
    /**
     * Null until set, so callers must check it before reading any flag.
     */
    private ActionsShortcuts shortcutActionButtons;
    private String yourBid;
    private int checkLoadType;
    private int bidRank;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTripMileage() {
        return tripMileage;
    }

    public void setTripMileage(String tripMileage) {
        this.tripMileage = tripMileage;
    }

    public String getTripDuration() {
        return tripDuration;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Writes the same isSoloDriver field as setIsSoloDriver further down. Either setter can be
     * used, and getIsSoloDriver returns whichever value was written last.
     */
    public void setSoloDriver(boolean soloDriver) {
        isSoloDriver = soloDriver;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getNoBids() {
        return noBids;
    }

    public void setNoBids(int noBids) {
        this.noBids = noBids;
    }

    public String getMinBid() {
        return minBid;
    }

    public void setMinBid(String minBid) {
        this.minBid = minBid;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public double getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(double closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseTimeSpan() {
        return closeTimeSpan;
    }

    public void setCloseTimeSpan(String closeTimeSpan) {
        this.closeTimeSpan = closeTimeSpan;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public boolean getIsSoloDriver() {
        return isSoloDriver;
    }

    public void setIsSoloDriver(boolean soloDriver) {
        isSoloDriver = soloDriver;
    }

    public String getLoadingService() {
        return loadingService;
    }

    public void setLoadingService(String loadingService) {
        this.loadingService = loadingService;
    }

    public ActionsShortcuts getShortcutActionButtons() {
        return shortcutActionButtons;
    }

    public void setShortcutActionButtons(ActionsShortcuts shortcutActionButtons) {
        this.shortcutActionButtons = shortcutActionButtons;
    }

    public String getConfirmCloseTimeSpan() {
        return confirmCloseTimeSpan;
    }

    public void setConfirmCloseTimeSpan(String confirmCloseTimeSpan) {
        this.confirmCloseTimeSpan = confirmCloseTimeSpan;
    }

    public String getYourBid() {
        return yourBid;
    }

    public void setYourBid(String yourBid) {
        this.yourBid = yourBid;
    }

    /**
     * checkLoadType is an int code kept apart from the loadType String; the two are never
     * cross-checked.
     */
    public int getCheckLoadType() {
        return checkLoadType;
    }

    public void setCheckLoadType(int checkLoadType) {
        this.checkLoadType = checkLoadType;
    }

    public int getBidRank() {
        return bidRank;
    }

    public void setBidRank(int bidRank) {
        this.bidRank = bidRank;
    }

}
