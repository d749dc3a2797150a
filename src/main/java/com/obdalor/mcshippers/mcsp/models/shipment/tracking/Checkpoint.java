/*
 * Holds one shipment tracking checkpoint as Gson reads it from JSON. Each @SerializedName ties a
 * lowercase JSON key, such as "statusDescription", to the capitalized field, and @Expose keeps the
 * field in use when Gson is built to skip fields without that annotation. Every value, the
 * datetime included, stays a raw String, so any parsing or formatting is up to the caller, and a
 * key missing from the JSON leaves its field null.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Checkpoint {

    /**
     * The timestamp is kept in whatever text form the JSON sends; nothing here checks or converts
     * it.
     */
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

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getStatusType() {
        return StatusType;
    }

    public void setStatusType(String statusType) {
        StatusType = statusType;
    }

}
