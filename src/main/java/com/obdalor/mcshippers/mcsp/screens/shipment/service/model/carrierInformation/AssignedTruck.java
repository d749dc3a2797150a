/*
 * Gson model of the truck assigned to a carrier, read from JSON by the SerializedName keys. Many
 * fields are typed Object, so Gson picks their runtime type from the JSON itself: a number becomes
 * a Double, text a String, true or false a Boolean, a nested object a map, and null stays null.
 * Callers must check and cast such values before use. The Long fields are boxed, so an absent or
 * null key gives null rather than 0. No field carries @Expose, so a Gson instance that only reads
 * exposed fields would leave them all empty.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.carrierInformation;

import com.google.gson.annotations.SerializedName;

public class AssignedTruck {

    /**
     * Boxed Long: it can be null, and unboxing it to a long would then throw NullPointerException.
     */
    @SerializedName("assignedDispatcherID")
    private Long mAssignedDispatcherID;
    @SerializedName("companyID")
    private Long mCompanyID;
    /**
     * An Object, so a JSON location object arrives as a map of keys to values rather than a typed
     * class.
     */
    @SerializedName("currentGPSlocation")
    private Object mCurrentGPSlocation;
    @SerializedName("currentLocation")
    private Object mCurrentLocation;
    /**
     * A JSON true or false arrives as Boolean, but a string value would arrive as String, so check
     * the type before casting.
     */
    @SerializedName("hasLiftgate")
    private Object mHasLiftgate;
    @SerializedName("hasSatEquip")
    private Object mHasSatEquip;
    /**
     * Height, length and width are Object; a JSON number arrives as Double even when written
     * without decimals, for example 12 becomes 12.0.
     */
    @SerializedName("height")
    private Object mHeight;
    @SerializedName("id")
    private Long mId;
    @SerializedName("isRollerbed")
    private Object mIsRollerbed;
    @SerializedName("length")
    private Object mLength;
    /**
     * Kept as raw text; nothing here parses it into another type.
     */
    @SerializedName("lmd")
    private String mLmd;
    @SerializedName("make")
    private Object mMake;
    @SerializedName("mileage")
    private Object mMileage;
    @SerializedName("model")
    private Object mModel;
    @SerializedName("otherSpecs")
    private Object mOtherSpecs;
    @SerializedName("size")
    private Object mSize;
    @SerializedName("sizeStr")
    private Object mSizeStr;
    @SerializedName("truckNumber")
    private String mTruckNumber;
    /**
     * If the server sends text, this holds the Base64 characters as a String; decoding is left to
     * the caller.
     */
    @SerializedName("truckPicBase64")
    private Object mTruckPicBase64;
    @SerializedName("truckTypeStr")
    private Object mTruckTypeStr;
    @SerializedName("type")
    private Object mType;
    /**
     * Boxed like the other id fields, so an absent key gives null.
     */
    @SerializedName("uid")
    private Long mUid;
    @SerializedName("vin")
    private Object mVin;
    @SerializedName("width")
    private Object mWidth;
    @SerializedName("yearModel")
    private Object mYearModel;

    public Long getAssignedDispatcherID() {
        return mAssignedDispatcherID;
    }

    public void setAssignedDispatcherID(Long AssignedDispatcherID) {
        mAssignedDispatcherID = AssignedDispatcherID;
    }

    public Long getCompanyID() {
        return mCompanyID;
    }

    public void setCompanyID(Long CompanyID) {
        mCompanyID = CompanyID;
    }

    /**
     * Returns whatever Gson built, so the runtime type depends on the JSON received.
     */
    public Object getCurrentGPSlocation() {
        return mCurrentGPSlocation;
    }

    public void setCurrentGPSlocation(Object CurrentGPSlocation) {
        mCurrentGPSlocation = CurrentGPSlocation;
    }

    public Object getCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(Object CurrentLocation) {
        mCurrentLocation = CurrentLocation;
    }

    public Object getHasLiftgate() {
        return mHasLiftgate;
    }

    public void setHasLiftgate(Object HasLiftgate) {
        mHasLiftgate = HasLiftgate;
    }

    public Object getHasSatEquip() {
        return mHasSatEquip;
    }

    public void setHasSatEquip(Object HasSatEquip) {
        mHasSatEquip = HasSatEquip;
    }

    public Object getHeight() {
        return mHeight;
    }

    public void setHeight(Object Height) {
        mHeight = Height;
    }

    /**
     * May return null when the key is absent; callers that need a long must check first.
     */
    public Long getId() {
        return mId;
    }

    public void setId(Long Id) {
        mId = Id;
    }

    public Object getIsRollerbed() {
        return mIsRollerbed;
    }

    public void setIsRollerbed(Object IsRollerbed) {
        mIsRollerbed = IsRollerbed;
    }

    public Object getLength() {
        return mLength;
    }

    public void setLength(Object Length) {
        mLength = Length;
    }

    public String getLmd() {
        return mLmd;
    }

    public void setLmd(String Lmd) {
        mLmd = Lmd;
    }

    public Object getMake() {
        return mMake;
    }

    public void setMake(Object Make) {
        mMake = Make;
    }

    public Object getMileage() {
        return mMileage;
    }

    public void setMileage(Object Mileage) {
        mMileage = Mileage;
    }

    public Object getModel() {
        return mModel;
    }

    public void setModel(Object Model) {
        mModel = Model;
    }

    public Object getOtherSpecs() {
        return mOtherSpecs;
    }

    public void setOtherSpecs(Object OtherSpecs) {
        mOtherSpecs = OtherSpecs;
    }

    public Object getSize() {
        return mSize;
    }

    public void setSize(Object Size) {
        mSize = Size;
    }

    public Object getSizeStr() {
        return mSizeStr;
    }

    public void setSizeStr(Object SizeStr) {
        mSizeStr = SizeStr;
    }

    public String getTruckNumber() {
        return mTruckNumber;
    }

    public void setTruckNumber(String TruckNumber) {
        mTruckNumber = TruckNumber;
    }

    public Object getTruckPicBase64() {
        return mTruckPicBase64;
    }

    /**
     * Any Object can be stored; when written back out, Gson serializes it by its runtime type.
     */
    public void setTruckPicBase64(Object TruckPicBase64) {
        mTruckPicBase64 = TruckPicBase64;
    }

    public Object getTruckTypeStr() {
        return mTruckTypeStr;
    }

    public void setTruckTypeStr(Object TruckTypeStr) {
        mTruckTypeStr = TruckTypeStr;
    }

    public Object getType() {
        return mType;
    }

    public void setType(Object Type) {
        mType = Type;
    }

    public Long getUid() {
        return mUid;
    }

    public void setUid(Long Uid) {
        mUid = Uid;
    }

    public Object getVin() {
        return mVin;
    }

    public void setVin(Object Vin) {
        mVin = Vin;
    }

    public Object getWidth() {
        return mWidth;
    }

    public void setWidth(Object Width) {
        mWidth = Width;
    }

    public Object getYearModel() {
        return mYearModel;
    }

    public void setYearModel(Object YearModel) {
        mYearModel = YearModel;
    }

}
