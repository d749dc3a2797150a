/*
 * Criteria of one shipment alert as parsed by Gson: origin and destination cities, states and
 * coordinates, DHO and DHD values, equipment ids, load type, maximum weight, trip mileage and a
 * uid. Besides the getters and setters, startPoint and endPoint build a "city, state" label from
 * the first city and the state value. Those two methods therefore need the city lists and state
 * objects to be filled first.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipmentAlert implements Serializable{

    @SerializedName("destLatlng")
    private LatLng destLatlng;
    /**
     * Primitive int, so a missing "dhd" or "dho" key leaves 0, which looks the same as an explicit
     * zero.
     */
    @SerializedName("dhd")
    private int DHD;
    @SerializedName("dho")
    private int DHO;
    @SerializedName("destCities")
    private List<String> mDestCities;
    @SerializedName("destState")
    private AlertState mDestState;
    /**
     * Equipment is held as Integer ids, not as EquipmentType objects.
     */
    @SerializedName("equipmentList")
    private List<Integer> mEquipmentList;
    /**
     * Like the weight and mileage below, this is a primitive that reads 0 when its key is absent.
     */
    @SerializedName("loadType")
    private int mLoadType;
    @SerializedName("maxWeight")
    private float mMaxWeight;
    @SerializedName("originCities")
    private List<String> mOriginCities;
    @SerializedName("originState")
    private AlertState mOriginState;
    @SerializedName("tripMilage")
    private float mTripMilage;
    /**
     * Boxed, so it is null when the alert has no "uid" key.
     */
    @SerializedName("uid")
    private Long mUid;
    /**
     * The JSON key is "orginLatlng" exactly as written; renaming it would stop Gson from mapping
     * that value.
     */
    @SerializedName("orginLatlng")
    private LatLng orginLatlng;

    public List<String> getDestCities() {
        return mDestCities;
    }

    public void setDestCities(List<String> destCities) {
        this.mDestCities = destCities;
    }

    public AlertState getDestState() {
        return mDestState;
    }

    public void setDestState(AlertState destState) {
        this.mDestState = destState;
    }

    public List<Integer> getEquipmentList() {
        return mEquipmentList;
    }

    public void setEquipmentList(List<Integer> equipmentList) {
        this.mEquipmentList = equipmentList;
    }

    public int getLoadType() {
        return mLoadType;
    }

    public void setLoadType(int loadType) {
        this.mLoadType = loadType;
    }

    public float getMaxWeight() {
        return mMaxWeight;
    }

    public void setMaxWeight(float maxWeight) {
        this.mMaxWeight = maxWeight;
    }

    public List<String> getOriginCities() {
        return mOriginCities;
    }

    public void setOriginCities(List<String> originCities) {
        this.mOriginCities = originCities;
    }

    public AlertState getOriginState() {
        return mOriginState;
    }

    public void setOriginState(AlertState originState) {
        this.mOriginState = originState;
    }

    public float getTripMilage() {
        return mTripMilage;
    }

    public void setTripMilage(float tripMilage) {
        this.mTripMilage = tripMilage;
    }

    public Long getUid() {
        return mUid;
    }

    public void setUid(Long uid) {
        this.mUid = uid;
    }

    public LatLng getOrginLatlng() {
        return orginLatlng;
    }

    public void setOrginLatlng(LatLng orginLatlng) {
        this.orginLatlng = orginLatlng;
    }

    public LatLng getDestLatlng() {
        return destLatlng;
    }

    public void setDestLatlng(LatLng destLatlng) {
        this.destLatlng = destLatlng;
    }

    public int getDHD() {
        return DHD;
    }

    public int getDHO() {
        return DHO;
    }

    public void setDHO(int DHO) {
        this.DHO = DHO;
    }

    public void setDHD(int DHD) {
        this.DHD = DHD;
    }


    /**
     * Formats "%s, %s" from the first originCities entry and the origin state's getValue(). For
     * example, ["Springfield", "Salem"] with a state value of "IL" gives "Springfield, IL", and
     * the later cities are ignored. An empty city list throws IndexOutOfBoundsException, and a
     * null list or state throws NullPointerException.
     */
    public String startPoint()
    {
     return  String.format("%s, %s", getOriginCities().get(0), getOriginState().getValue());
    }
    /**
     * Applies the same rule to the destination: the first destCities entry, then destState's
     * value, with the same exceptions on empty or missing data.
     */
    public String endPoint()
    {
     return  String.format("%s, %s",getDestCities().get(0),getDestState().getValue());
    }
}
