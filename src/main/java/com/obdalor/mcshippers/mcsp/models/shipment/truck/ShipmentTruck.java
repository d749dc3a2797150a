package com.obdalor.mcshippers.mcsp.models.shipment.truck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Truck entry read by Gson. The GPS location and the textual location are separate strings, and
 * neither is parsed or checked here.
 */
public class ShipmentTruck {

    /**
     * Primitive long, so a missing or null "id" leaves 0. Callers cannot tell an absent id from a
     * real 0.
     */
    @SerializedName("id")
    @Expose
    private long ID;

    /**
     * Key is "currentGPSlocation" with lower-case "location". It must match the server exactly,
     * unlike the field name.
     */
    @SerializedName("currentGPSlocation")
    @Expose
    private String CurrentGPSLocation;

    @SerializedName("currentLocation")
    @Expose
    private String CurrentLocation;

    @SerializedName("truckNumber")
    @Expose
    private String TruckNumber;

    /**
     * @return The ID
     */
    public long getID() {
        return ID;
    }

    /**
     * @param id The ID
     */
    public void setID(long id) {
        ID = id;
    }

    /**
     * @return the Current GPS Location
     */
    public String getCurrentGPSLocation() {
        return CurrentGPSLocation;
    }

    /**
     * @param gpsLocation the Current GPS Location
     */
    public void setCurrentGPSLocation(String gpsLocation) {
        CurrentGPSLocation = gpsLocation;
    }

    /**
     * @return the Current Location
     */
    public String getCurrentLocation() {
        return CurrentLocation;
    }

    /**
     * @param currentLocation the Current Location
     */
    public void setCurrentLocation(String currentLocation) { CurrentLocation = currentLocation; }

    /**
     * @return the Truck Number
     */
    public String getTruckNumber() {
        return TruckNumber;
    }

    /**
     * @param truckNumber the Truck Number
     */
    public void setTruckNumber(String truckNumber) { TruckNumber = truckNumber; }
}
