/*
 * Holds one postal address and its coordinates as Gson-mapped fields, each carrying @Expose and
 * @SerializedName. Because every field is exposed, all of them are read and written whether or not
 * the Gson instance filters on @Expose. The getters and setters store and return values exactly as
 * given, with no null, range or format checks. It is Serializable, so the whole object can be
 * written with Java serialization.
 */
package com.obdalor.mcshippers.mcsp.common.model.shipment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A postal address with its coordinates, as the address picker returns it and the backend stores
 * it (home address, company headquarters, search start and end points).
 */
public class GenericAddress implements Serializable {

    /**
     * Gson creates the object through the empty constructor, so ID stays 0 when the JSON has no
     * "ID" key.
     */
    @Expose
    @SerializedName("ID")
    private long ID;

    /**
     * Stays 0 when the key is absent; nothing in this class checks or limits its values.
     */
    @Expose
    @SerializedName("AddressType")
    private int AddressType;

    @Expose
    @SerializedName("FormattedAddress")
    private String FormattedAddress;

    @Expose
    @SerializedName("StreetAddress")
    private String StreetAddress;

    @Expose
    @SerializedName("CityName")
    private String CityName;

    @Expose
    @SerializedName("StateName")
    private String StateName;

    @Expose
    @SerializedName("StateSymble")
    private String StateSymble;

    @Expose
    @SerializedName("ZipCode")
    private String ZipCode;

    @Expose
    @SerializedName("CountryIso")
    private String CountryIso;

    /**
     * Latitude and Longitude are kept as text, so any numeric use must parse them first.
     */
    @Expose
    @SerializedName("Latitude")
    private String Latitude;

    @Expose
    @SerializedName("Longitude")
    private String Longitude;

    @Expose
    @SerializedName("PlaceID")
    private String PlaceID;

    /**
     * Leaves every field at its Java default (0 for the numbers, null for the strings) until Gson
     * or a setter fills it.
     */
    public GenericAddress() {
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public int getAddressType() {
        return AddressType;
    }

    public void setAddressType(int addressType) {
        AddressType = addressType;
    }

    public String getFormattedAddress() {
        return FormattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        FormattedAddress = formattedAddress;
    }

    public String getStreetAddress() {
        return StreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        StreetAddress = streetAddress;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStateSymble() {
        return StateSymble;
    }

    public void setStateSymble(String stateSymble) {
        StateSymble = stateSymble;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getCountryIso() {
        return CountryIso;
    }

    public void setCountryIso(String countryIso) {
        CountryIso = countryIso;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getPlaceID() {
        return PlaceID;
    }

    public void setPlaceID(String placeID) {
        PlaceID = placeID;
    }
}
