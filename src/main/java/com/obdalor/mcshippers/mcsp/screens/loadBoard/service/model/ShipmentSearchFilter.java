/*
 * Holds one shipment search filter as sent to and returned by the load board endpoints: start and
 * end addresses, pickup date, weight, equipment types, and numeric codes paired with text forms.
 * Gson maps each field through its SerializedName key. The class is Serializable, but serializing
 * a filter succeeds only if its SearchFilterAddress values are serializable or null. Only
 * getDeliveryWideTypeStr changes a value; every other accessor reads or writes its field directly.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterAddress;

import java.io.Serializable;
import java.util.List;

/***
 * This class is responsible to provide methods for getting and setting values of a shipment search filter with its
 * attributes like names and enum values.
 */
public class ShipmentSearchFilter implements Serializable {

    @Expose
    @SerializedName("dhd")
    private double DHD;

    @Expose
    @SerializedName("dho")
    private double DHO;

    /**
     * Numeric code that sits next to the text kept in DeliveryWideTypeStr.
     */
    @Expose
    @SerializedName("deliveryWideType")
    private int DeliveryWideType;

    /**
     * The JSON key is "type", not a name derived from the field.
     */
    @Expose
    @SerializedName("type")
    private String DeliveryWideTypeStr;

    @Expose
    @SerializedName("endPoint")
    private SearchFilterAddress EndPoint;

    @Expose
    @SerializedName("equipTypeStr")
    private String EquipTypeStr;

    /**
     * May be null when the JSON omits the key.
     */
    @Expose
    @SerializedName("equipmentTypes")
    private List<Integer> EquipmentTypes;

    @Expose
    @SerializedName("loadType")
    private int LoadType;

    @Expose
    @SerializedName("loadTypeStr")
    private String LoadTypeStr;

    @Expose
    @SerializedName("pickupDate")
    private String PickupDate;

    @Expose
    @SerializedName("startPoint")
    private SearchFilterAddress StartPoint;

    @Expose
    @SerializedName("grossWeight")
    private double grossWeight;

    /**
     * With no SerializedName, Gson uses the field name "id". The value is 0 when the JSON leaves
     * it out.
     */
    @Expose
    private long id;

    public double getDHD() {
        return DHD;
    }

    public void setDeliveryWideType(int deliveryWideType) {
        this.DeliveryWideType = deliveryWideType;
    }

    public double getDHO() {
        return DHO;
    }

    public void setDHD(double DHD) {
        this.DHD = DHD;
    }

    public SearchFilterAddress getEndPoint() {
        return EndPoint;
    }

    public void setDHO(double DHO) {
        this.DHO = DHO;
    }

    public SearchFilterAddress getStartPoint() {
        return StartPoint;
    }

    public int getDeliveryWideType() {
        return DeliveryWideType;
    }

    public void setEndPoint(SearchFilterAddress endPoint) {
        this.EndPoint = endPoint;
    }

    public List<Integer> getEquipmentTypes() {
        return EquipmentTypes;
    }

    public void setEquipmentTypes(List<Integer> equipmentTypes) {
        this.EquipmentTypes = equipmentTypes;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPickupDate() {
        return PickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.PickupDate = pickupDate;
    }

    public void setStartPoint(SearchFilterAddress startPoint) {
        this.StartPoint = startPoint;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public int getLoadType() {
        return LoadType;
    }

    public void setLoadType(int loadType) {
        this.LoadType = loadType;
    }

    public String getLoadTypeStr() {
        return LoadTypeStr;
    }

    public void setLoadTypeStr(String loadTypeStr) {
        this.LoadTypeStr = loadTypeStr;
    }

    public String getEquipTypeStr() {
        return EquipTypeStr;
    }

    public void setEquipTypeStr(String equipTypeStr) {
        this.EquipTypeStr = equipTypeStr;
    }

    public String getDeliveryWideTypeStr() {
        // Every underscore becomes a space, so "A_B_C" reads "A B C". Null stays null, and the
        // stored value is not changed.
        return DeliveryWideTypeStr == null ? null : DeliveryWideTypeStr.replace("_", " ");
    }

    public void setDeliveryWideTypeStr(String deliveryWideTypeStr) {
        this.DeliveryWideTypeStr = deliveryWideTypeStr;
    }
}
