/*
 * Holds an mcsp user's basic profile as Gson reads it from the object under BasicInfo in
 * McspBasicInfoData, with a get and set pair for each of its eleven fields. As in Card, no field
 * has @Expose, so only a Gson that does not require that annotation fills them.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base;

import com.google.gson.annotations.SerializedName;

public class McspBasicInfo {
    /**
     * Typed as Object, so the value keeps whatever JSON shape arrives. Under Gson's default
     * handling a numeric value comes back as a Double.
     */
    @SerializedName("aspID")
    private Object mAspID;

    @SerializedName("birthday")
    private String mBirthday;

    @SerializedName("dotNumber")
    private String mDotNumber;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("firstName")
    private String mFirstName;

    /**
     * This is a boxed Long, so a missing id reads as null, unlike the primitive flag below.
     */
    @SerializedName("id")
    private Long mId;

    /**
     * Primitive, so an absent isGVW10k key leaves it false.
     */
    @SerializedName("isGVW10k")
    private boolean mIsGVW10k;

    @SerializedName("jobTitle")
    private String mJobTitle;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("phone1")
    private String mPhone1;

    @SerializedName("altEmail")
    private String mAltEmail;

    public Object getAspID() {
        return mAspID;
    }

    public void setAspID(Object aspID) {
        mAspID = aspID;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public String getDotNumber() {
        return mDotNumber;
    }

    public void setDotNumber(String dotNumber) {
        mDotNumber = dotNumber;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    /**
     * The getter name keeps the field's m prefix, so callers must use this exact name; no
     * getIsGVW10k or isIsGVW10k exists.
     */
    public boolean ismIsGVW10k() {
        return mIsGVW10k;
    }

    public void setIsGVW10k(boolean isGVW10k) {
        mIsGVW10k = isGVW10k;
    }

    public String getJobTitle() {
        return mJobTitle;
    }

    public void setJobTitle(String jobTitle) {
        mJobTitle = jobTitle;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getPhone1() {
        return mPhone1;
    }

    public void setPhone1(String phone1) {
        mPhone1 = phone1;
    }

    public String getAltEmail() {
        return mAltEmail;
    }

    public void setAltEmail(String altEmail) {
        mAltEmail = altEmail;
    }
}
