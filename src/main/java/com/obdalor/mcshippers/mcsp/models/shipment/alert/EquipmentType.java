/*
 * Gson-mapped lookup entry for an equipment kind, with an id, name, enum name, abbreviation and
 * display text. It matches LoadType field for field, except that here the description is untyped.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.alert;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EquipmentType implements Serializable{

    @SerializedName("abbreviation")
    private String mAbbreviation;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double
     * for a number, a map or a list. Callers must check its runtime type before using it.
     */
    @SerializedName("description")
    private Object mDescription;
    @SerializedName("displayText")
    private String mDisplayText;
    @SerializedName("enumName")
    private String mEnumName;
    @SerializedName("groupBy")
    private Object mGroupBy;
    /**
     * Boxed Long, so it is null rather than 0 when the "id" key is absent.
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

    public Object getDescription() {
        return mDescription;
    }

    public void setDescription(Object mDescription) {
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
