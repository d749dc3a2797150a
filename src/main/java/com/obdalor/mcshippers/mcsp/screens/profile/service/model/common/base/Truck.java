/*
 * Holds one truck's details: identity, two location strings, make and model, dimensions, size and
 * type codes with their display strings, equipment flags, a picture string and a color. Each field
 * maps to a lower-camel JSON key, and Serializable lets the object be written whole as Java
 * serialized bytes. Most fields are public, so callers may use them directly or through the
 * accessors, which add no logic.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Truck implements Serializable {
    /**
     * The primitive fields (id, yearModel, the dimensions, size, mileage, type and the three
     * flags) fall back to 0, 0.0 or false when their key is missing. That default cannot be told
     * apart from a real zero or false.
     */
    @SerializedName("id")
    @Expose
    public long ID;
    @SerializedName("truckNumber")
    @Expose
    public String TruckNumber;
    /**
     * Both locations are free strings, and nothing here parses them into coordinates or checks
     * their format.
     */
    @SerializedName("currentLocation")
    @Expose
    public String CurrentLocation;
    @SerializedName("currentGPSlocation")
    @Expose
    public String CurrentGPSlocation;
    @SerializedName("make")
    @Expose
    public String Make;
    @SerializedName("model")
    @Expose
    public String Model;
    @SerializedName("yearModel")
    @Expose
    public int YearModel;
    @SerializedName("vin")
    @Expose
    public String VIN;
    /**
     * Length, Width and Height are plain doubles with no unit or range check, so zero or negative
     * values pass through unchanged.
     */
    @SerializedName("length")
    @Expose
    public double Length;
    @SerializedName("width")
    @Expose
    public double Width;
    @SerializedName("height")
    @Expose
    public double Height;
    /**
     * Size and Type are numeric codes whose text forms live separately in SizeStr and
     * TruckTypeStr. Setting one never updates the other, so callers must keep each pair in step.
     */
    @SerializedName("size")
    @Expose
    public int Size;
    @SerializedName("mileage")
    @Expose
    public double Mileage;
    @SerializedName("type")
    @Expose
    public int Type;
    @SerializedName("otherSpecs")
    @Expose
    public String OtherSpecs;
    @SerializedName("hasLiftgate")
    @Expose
    public boolean HasLiftgate;
    @SerializedName("hasSatEquip")
    @Expose
    public boolean HasSatEquip;
    @SerializedName("isRollerbed")
    @Expose
    public boolean IsRollerbed;
    /**
     * Kept as one String and carried whole in JSON and in serialized copies, so a large value
     * enlarges every transfer of this object.
     */
    @SerializedName("truckPicBase64")
    @Expose
    public String TruckPicBase64;

    /**
     * These three fields have package access, unlike the public ones above, so code outside this
     * package reaches them only through the accessors below.
     */
    @SerializedName("sizeStr")
    @Expose
    String SizeStr;
    @SerializedName("truckTypeStr")
    @Expose
    String TruckTypeStr;

    @SerializedName("color")
    @Expose
    String Color;

    public double getHeight() {
        return Height;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public double getLength() {
        return Length;
    }

    public double getWidth() {
        return Width;
    }

    public int getSize() {
        return Size;
    }

    public void setCurrentGPSlocation(String currentGPSlocation) {
        CurrentGPSlocation = currentGPSlocation;
    }

    public double getMileage() {
        return Mileage;
    }

    public int getType() {
        return Type;
    }

    public void setCurrentLocation(String currentLocation) {
        CurrentLocation = currentLocation;
    }

    public int getYearModel() {
        return YearModel;
    }

    public long getID() {
        return ID;
    }

    public void setHasLiftgate(boolean hasLiftgate) {
        HasLiftgate = hasLiftgate;
    }

    public void setHasSatEquip(boolean hasSatEquip) {
        HasSatEquip = hasSatEquip;
    }

    public String getCurrentGPSlocation() {
        return CurrentGPSlocation;
    }

    public void setHeight(double height) {
        Height = height;
    }

    public String getCurrentLocation() {
        return CurrentLocation;
    }

    public String getMake() {
        return Make;
    }

    public void setLength(double length) {
        Length = length;
    }

    public String getModel() {
        return Model;
    }

    public String getOtherSpecs() {
        return OtherSpecs;
    }

    public String getTruckNumber() {
        return TruckNumber;
    }

    public void setMake(String make) {
        Make = make;
    }

    public void setMileage(double mileage) {
        Mileage = mileage;
    }

    public String getTruckPicBase64() {
        return TruckPicBase64;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setOtherSpecs(String otherSpecs) {
        OtherSpecs = otherSpecs;
    }

    public String getVIN() {
        return VIN;
    }

    /**
     * The IsRollerbed accessors drop the "Is" prefix (setRollerbed and isRollerbed), while the
     * liftgate and satellite flags keep "Has" in isHasLiftgate and isHasSatEquip.
     */
    public void setRollerbed(boolean rollerbed) {
        IsRollerbed = rollerbed;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setTruckNumber(String truckNumber) {
        TruckNumber = truckNumber;
    }

    public void setTruckPicBase64(String truckPicBase64) {
        TruckPicBase64 = truckPicBase64;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public void setWidth(double width) {
        Width = width;
    }

    public void setYearModel(int yearModel) {
        YearModel = yearModel;
    }

    public boolean isHasLiftgate() {
        return HasLiftgate;
    }

    public boolean isHasSatEquip() {
        return HasSatEquip;
    }

    public boolean isRollerbed() {
        return IsRollerbed;
    }

    public void setSizeStr(String sizeStr) {
        SizeStr = sizeStr;
    }

    public void setTruckTypeStr(String truckTypeStr) {
        TruckTypeStr = truckTypeStr;
    }

    public String getSizeStr() {
        return SizeStr;
    }

    public String getTruckTypeStr() {
        return TruckTypeStr;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }
}
