/*
 * Describes one stored shipment document as Gson maps it: its type code, its content as a Base64
 * string, identifiers for itself, its shipment and its uploader, plus notes and names. The fields
 * are public and also have getters and setters, so callers can change them either way, while Gson
 * reads and writes the fields directly.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentDocument {

    @SerializedName("docType")
    @Expose
    public int DocType;

    /**
     * The document body as received; nothing here decodes it, so callers handle the Base64 text
     * and its size themselves.
     */
    @SerializedName("docBase64")
    @Expose
    public String DocBase64;

    /**
     * The long id fields read as 0 when their keys are absent, so 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("id")
    @Expose
    public long ID;

    @SerializedName("lmd")
    @Expose
    public String LMD;

    @SerializedName("uid")
    @Expose
    public long UID;

    @SerializedName("shipmentID")
    @Expose
    public long ShipmentID;


    @SerializedName("uploadedByID")
    @Expose
    public long UploadedByID;

    /**
     * Free-text type held beside the numeric DocType; no code here links the two.
     */
    @SerializedName("otherDocType")
    @Expose
    public String OtherDocType;

    @SerializedName("notes")
    @Expose
    public String Notes;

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

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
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
