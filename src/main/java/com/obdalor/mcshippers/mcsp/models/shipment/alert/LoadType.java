/*
 * Gson-mapped lookup entry for a load kind, with an id, name, enum name, abbreviation, display
 * text and description. ShipmentAlert stores its load type as a bare int, not as this object.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoadType implements Serializable{

    @SerializedName("abbreviation")
    private String mAbbreviation;
    /**
     * Typed String here, whereas EquipmentType keeps its description as Object. A JSON object or
     * array under this key makes Gson throw JsonSyntaxException.
     */
    @SerializedName("description")
    private String mDescription;
    @SerializedName("displayText")
    private String mDisplayText;
    @SerializedName("enumName")
    private String mEnumName;
    /**
     * Object, so Gson yields a String, Double, map or list depending on the JSON it receives.
     */
    @SerializedName("groupBy")
    private Object mGroupBy;
    /**
     * Null rather than 0 when the id key is missing.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("name")
    private String mName;

    public String getAbbreviation() {
        return mAbbreviation;
    }

    public void setAbbreviation(String mAbbreviation) {
        this.mAbbreviation = mAbbreviation;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public void setDisplayText(String mDisplayText) {
        this.mDisplayText = mDisplayText;
    }

    public String getEnumName() {
        return mEnumName;
    }

    public void setEnumName(String mEnumName) {
        this.mEnumName = mEnumName;
    }

    public Object getGroupBy() {
        return mGroupBy;
    }

    public void setGroupBy(Object mGroupBy) {
        this.mGroupBy = mGroupBy;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
