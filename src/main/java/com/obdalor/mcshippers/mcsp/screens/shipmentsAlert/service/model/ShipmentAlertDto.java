/*
 * Carries one shipment alert both ways: it is the body posted by saveAlert and the element type of
 * alert responses in this package. Its fields describe a start place and an end place (state,
 * symbol, city, zip code, coordinates, formatted address), equipment, load type, weight,
 * deliveryWideType, date and active state, behind plain getters and setters with no logic.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model;

import java.util.List;

public class ShipmentAlertDto {
    private long id;

    private String startState;

    private String startStateSymbol;

    private String startCity;

    private String startZipCode;

    /**
     * dho sits with the start fields and dhd with the end fields; both are plain longs with no
     * range check.
     */
    private long dho;

    /**
     * Equipment is held twice, as this list of integer codes and as the equipmentTypes string
     * below; nothing here derives one from the other, so each must be set on its own.
     */
    private List<Integer> equipmentTypesObj;

    private long loadType;

    /**
     * Gson uses the field name, so the JSON key is isHazardous, while the accessors are
     * getIsHazardous and setIsHazardous.
     */
    private boolean isHazardous;

    /**
     * Coordinates are kept as strings and never parsed here, so any numeric check falls to the
     * code that reads them.
     */
    private String endLat;

    private String endLng;

    private String startLat;

    private String startLng;

    private String endState;

    private String endStateSymbol;

    private String endCity;

    private String endZipCode;
    /**
     * Primitive longs and booleans read as 0 and false when the JSON omits them, so a missing
     * value cannot be told apart from a real zero or false.
     */
    private long dhd;

    private boolean active;

    private String equipmentTypes;

    private long equipmentCategory;

    private String startFormattedAddress;

    private String endFormattedAddress;

    /**
     * loadTypeStr and deliveryWideTypeStr sit beside the numeric loadType and deliveryWideType;
     * this class keeps both forms separately and converts neither way.
     */
    private String loadTypeStr;

    private long grossWeight;

    private long deliveryWideType;

    /**
     * The date is held as raw text, so its format is whatever the sender supplies.
     */
    private String alertDate;

    private String deliveryWideTypeStr;

    /**
     * The accessor is named getID while the field is id; Gson ignores accessors and uses the field
     * name id as the key.
     */
    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getStartState() {
        return startState;
    }

    public void setStartState(String startState) {
        this.startState = startState;
    }

    public String getStartStateSymbol() {
        return startStateSymbol;
    }

    public void setStartStateSymbol(String startStateSymbol) {
        this.startStateSymbol = startStateSymbol;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartZipCode() {
        return startZipCode;
    }

    public void setStartZipCode(String startZipCode) {
        this.startZipCode = startZipCode;
    }

    public long getDho() {
        return dho;
    }

    public void setDho(long dho) {
        this.dho = dho;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<Integer> getEquipmentTypesObj() {
        return equipmentTypesObj;
    }

    public void setEquipmentTypesObj(List<Integer> equipmentTypesObj) {
        this.equipmentTypesObj = equipmentTypesObj;
    }

    public long getLoadType() {
        return loadType;
    }

    public void setLoadType(long loadType) {
        this.loadType = loadType;
    }

    public boolean getIsHazardous() {
        return isHazardous;
    }

    public void setIsHazardous(boolean hazardous) {
        isHazardous = hazardous;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public String getEndStateSymbol() {
        return endStateSymbol;
    }

    public void setEndStateSymbol(String endStateSymbol) {
        this.endStateSymbol = endStateSymbol;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndZipCode() {
        return endZipCode;
    }

    public void setEndZipCode(String endZipCode) {
        this.endZipCode = endZipCode;
    }

    public long getDhd() {
        return dhd;
    }

    public void setDhd(long dhd) {
        this.dhd = dhd;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getEquipmentTypes() {
        return equipmentTypes;
    }

    public void setEquipmentTypes(String equipmentTypes) {
        this.equipmentTypes = equipmentTypes;
    }

    public long getEquipmentCategory() {
        return equipmentCategory;
    }

    public void setEquipmentCategory(long equipmentCategory) {
        this.equipmentCategory = equipmentCategory;
    }

    public String getStartFormattedAddress() {
        return startFormattedAddress;
    }

    public void setStartFormattedAddress(String startFormattedAddress) {
        this.startFormattedAddress = startFormattedAddress;
    }

    public String getEndFormattedAddress() {
        return endFormattedAddress;
    }

    public void setEndFormattedAddress(String endFormattedAddress) {
        this.endFormattedAddress = endFormattedAddress;
    }

    public String getLoadTypeStr() {
        return loadTypeStr;
    }

    public void setLoadTypeStr(String loadTypeStr) {
        this.loadTypeStr = loadTypeStr;
    }

    public long getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(long grossWeight) {
        this.grossWeight = grossWeight;
    }

    public long getDeliveryWideType() {
        return deliveryWideType;
    }

    public void setDeliveryWideType(long deliveryWideType) {
        this.deliveryWideType = deliveryWideType;
    }

    public String getAlertDate() {
        return alertDate;
    }

    public void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }

    public String getDeliveryWideTypeStr() {
        return deliveryWideTypeStr;
    }

    /**
     * Like every setter here, this stores the value unchecked, so null strings pass straight
     * through to the JSON.
     */
    public void setDeliveryWideTypeStr(String deliveryWideTypeStr) {
        this.deliveryWideTypeStr = deliveryWideTypeStr;
    }
}
