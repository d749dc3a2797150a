/*
 * Holds one document attached to a shipment in the form Gson maps to and from JSON, with each
 * field bound to the camel-case key in its @SerializedName. The fields are public and also have
 * plain getters and setters, so writing a field directly and calling its setter change the same
 * value. None of the accessors validates or converts anything.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentDocument {

    /**
     * ID is an int, unlike the long shipment and uploader IDs, so it holds a narrower range of
     * values.
     */
    @SerializedName("id")
    @Expose
    public int ID;

    @SerializedName("shipmentID")
    @Expose
    public long ShipmentID;

    @SerializedName("docType")
    @Expose
    public int DocType;

    /**
     * Document content is carried as Base64 text. Nothing here encodes or decodes it, so callers
     * must encode before setDocBase64 and decode after getDocBase64.
     */
    @SerializedName("docBase64")
    @Expose
    public String DocBase64;

    @SerializedName("uid")
    @Expose
    public long UID;

    @SerializedName("lmd")
    @Expose
    public String LMD;

    @SerializedName("uploadedByID")
    @Expose
    public long UploadedByID;

    @SerializedName("notes")
    @Expose
    public String Notes;

    /**
     * A free-text string alongside the numeric DocType. Nothing in this class ties the two
     * together or checks one against the other.
     */
    @SerializedName("otherDocType")
    @Expose
    public String OtherDocType;

    @SerializedName("uploadedByName")
    @Expose
    public String UploadedByName;

    public String getLMD() {
        return LMD;
    }

    public void setUID(long UID) {
        this.UID = UID;
    }

    public long getUID() {
        return UID;
    }

    public void setShipmentID(long shipmentID) {
        ShipmentID = shipmentID;
    }

    public long getShipmentID() {
        return ShipmentID;
    }

    public void setLMD(String LMD) {
        this.LMD = LMD;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getDocType() {
        return DocType;
    }

    public void setDocBase64(String docBase64) {
        DocBase64 = docBase64;
    }

    public long getUploadedByID() {
        return UploadedByID;
    }

    public void setDocType(int docType) {
        DocType = docType;
    }

    public String getDocBase64() {
        return DocBase64;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getNotes() {
        return Notes;
    }

    public void setOtherDocType(String otherDocType) {
        OtherDocType = otherDocType;
    }

    public String getOtherDocType() {
        return OtherDocType;
    }

    public void setUploadedByID(long uploadedByID) {
        UploadedByID = uploadedByID;
    }

    public String getUploadedByName() {
        return UploadedByName;
    }

    public void setUploadedByName(String uploadedByName) {
        UploadedByName = uploadedByName;
    }
}
