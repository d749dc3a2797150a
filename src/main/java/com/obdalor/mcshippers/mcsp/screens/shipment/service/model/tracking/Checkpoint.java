/*
 * Holds one tracking event read from JSON by Gson: a timestamp, a location, a status, a readable
 * status description and a status type. All five are kept as raw strings with no parsing or
 * checks, and Track groups them into a list.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Checkpoint {

    @SerializedName("datetime")
    @Expose
    private String Datetime;
    @SerializedName("location")
    @Expose
    private String Location;
    @SerializedName("status")
    @Expose
    private String Status;
    @SerializedName("statusDescription")
    @Expose
    private String StatusDescription;
    @SerializedName("statusType")
    @Expose
    private String StatusType;

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String Datetime) {
        this.Datetime = Datetime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String StatusDescription) {
        this.StatusDescription = StatusDescription;
    }

    public String getStatusType() {
        return StatusType;
    }

    public void setStatusType(String StatusType) {
        this.StatusType = StatusType;
    }

}
