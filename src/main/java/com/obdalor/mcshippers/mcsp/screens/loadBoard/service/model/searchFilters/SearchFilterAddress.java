package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;

import java.io.Serializable;

/**
 * The start or end point of a load-board search filter: the place picked in the address picker,
 * reduced to what the search and the saved-filter list need. Serializable because
 * ShipmentSearchFilter is.
 */
public class SearchFilterAddress implements Serializable {

    @Expose
    @SerializedName("formattedAddress")
    private String FormattedAddress;

    @Expose
    @SerializedName("cityName")
    private String CityName;

    @Expose
    @SerializedName("stateSymbol")
    private String StateSymbol;

    @Expose
    @SerializedName("zipOrPostalCode")
    private String ZipOrPostalCode;

    /**
     * Coordinates are numeric strings. The results map parses the start point's pair with
     * Double.parseDouble to centre its search circle. An empty end point (no constructor
     * argument) leaves both null.
     */
    @Expose
    @SerializedName("latitude")
    private String Latitude;

    @Expose
    @SerializedName("longitude")
    private String Longitude;

    /**
     * An empty point, sent as the end point when the user picked none ("anywhere").
     */
    public SearchFilterAddress() {
    }

    /**
     * Copies the picked address. The state is taken as its symbol (for example "TX") and the zip
     * code as the postal code.
     */
    public SearchFilterAddress(GenericAddress address) {
        FormattedAddress = address.getFormattedAddress();
        CityName = address.getCityName();
        StateSymbol = address.getStateSymble();
        ZipOrPostalCode = address.getZipCode();
        Latitude = address.getLatitude();
        Longitude = address.getLongitude();
    }

    public String getFormattedAddress() {
        return FormattedAddress;
    }

    public String getCityName() {
        return CityName;
    }

    public String getStateSymbol() {
        return StateSymbol;
    }

    public String getZipOrPostalCode() {
        return ZipOrPostalCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
