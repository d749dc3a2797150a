/*
 * Describes one stop of a shipment: contact, address and coordinates, date, leg numbering, weight,
 * trip measures, status, the commodities handled there and the stop's own ActionsShortcuts.
 * ShipmentDetails reads addressType to count pickups against drops, and reads
 * shortcutActionButtons to find which leg an action applies to. Every method here only stores or
 * returns a field.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details;

import java.util.List;

/**
 * No field carries Gson annotations, so under Gson each JSON key is the field name as written.
 * Because the weight field is what getTotalWeight reads, its key would be weight, not totalWeight.
 */
public class ShipmentLeg {

    private String name;

    private String phone;

    private String pickupNumber;

    private String locationType;

    /**
     * Returned as the stored reference; it stays null if never set.
     */
    private List<Commodity> commodities;

    private long id;
    private String shipmentLegNumber;
    /**
     * shipmentLegIndex is a String and index is a long, and they are separate fields. Neither is
     * what the ShipmentDetails leg index finders return; those return positions in
     * shipmentLegList.
     */
    private String shipmentLegIndex;
    /**
     * ShipmentDetails counts this leg as a pickup only when this value equals "pickup" ignoring
     * case. Any other non-null value counts as a drop, and null makes that count throw.
     */
    private String addressType;
    private String address;
    private String legDate;
    private long shipmentID;
    private long addressID;
    /**
     * Coordinates are kept as Strings; nothing here parses or checks them.
     */
    private String longitude;
    private String latitude;
    /**
     * tripMilage and tripDurationMinutes are numeric, while tripDistance and tripDuration are
     * strings. They are independent fields, with no conversion between them.
     */
    private double tripMilage;
    private double tripDurationMinutes;
    private String statusStr;
    private long index;
    private String loadingService;
    private String handlingType;
    private String completeAddress;
    /**
     * Stored in weight but read and written through getTotalWeight and setTotalWeight.
     */
    private String weight;
    private String tripDistance;
    private String tripDuration;
    /**
     * If this is null, the ShipmentDetails leg index finders throw when their scan reaches this
     * leg.
     */
    private ActionsShortcuts shortcutActionButtons;
    /**
     * status is an int here, while ShipmentDetails keeps its status as a long. statusStr is stored
     * separately.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPickupNumber() {
        return pickupNumber;
    }

    public void setPickupNumber(String pickupNumber) {
        this.pickupNumber = pickupNumber;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public List<Commodity> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    public long getID() {
        return id;
    }

    public void setID(long ID) {
        this.id = ID;
    }

    public String getShipmentLegNumber() {
        return shipmentLegNumber;
    }

    public void setShipmentLegNumber(String shipmentLegNumber) {
        this.shipmentLegNumber = shipmentLegNumber;
    }

    public String getShipmentLegIndex() {
        return shipmentLegIndex;
    }

    public void setShipmentLegIndex(String shipmentLegIndex) {
        this.shipmentLegIndex = shipmentLegIndex;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLegDate() {
        return legDate;
    }

    public void setLegDate(String legDate) {
        this.legDate = legDate;
    }

    public long getShipmentID() {
        return shipmentID;
    }

    public void setShipmentID(long shipmentID) {
        this.shipmentID = shipmentID;
    }

    public long getAddressID() {
        return addressID;
    }

    public void setAddressID(long addressID) {
        this.addressID = addressID;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getTripMilage() {
        return tripMilage;
    }

    public void setTripMilage(double tripMilage) {
        this.tripMilage = tripMilage;
    }

    public double getTripDurationMinutes() {
        return tripDurationMinutes;
    }

    public void setTripDurationMinutes(double tripDurationMinutes) {
        this.tripDurationMinutes = tripDurationMinutes;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public String getLoadingService() {
        return loadingService;
    }

    public void setLoadingService(String loadingService) {
        this.loadingService = loadingService;
    }

    public String getHandlingType() {
        return handlingType;
    }

    public void setHandlingType(String handlingType) {
        this.handlingType = handlingType;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public String getTotalWeight() {
        return weight;
    }

    public void setTotalWeight(String totalWeight) {
        this.weight = totalWeight;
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

    public ActionsShortcuts getShortcutActionButtons() {
        return shortcutActionButtons;
    }

    public void setShortcutActionButtons(ActionsShortcuts shortcutActionButtons) {
        this.shortcutActionButtons = shortcutActionButtons;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
