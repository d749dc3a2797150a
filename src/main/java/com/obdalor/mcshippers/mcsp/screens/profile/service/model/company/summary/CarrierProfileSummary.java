/*
 * Summarizes a carrier profile: names, DOT number, hazmat flag, a status as both int and string,
 * and a nested CarrierProfileValidation read from the Result key. Each field maps to a capitalized
 * JSON key through @SerializedName.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.summary;

import com.google.gson.annotations.SerializedName;

public class CarrierProfileSummary {

    /**
     * Result is a nested object, so Gson builds a CarrierProfileValidation from it; the field
     * stays null when the key is absent.
     */
    @SerializedName("Result")
    private CarrierProfileValidation profileValidation;
    @SerializedName("BusinessName")
    private String businessName;
    @SerializedName("LegalName")
    private String legalName;
    /**
     * profileStatus and profileStatusStr are filled separately; nothing here keeps them
     * consistent, and the int reads 0 when its key is missing.
     */
    @SerializedName("ProfileStatus")
    private int profileStatus;
    @SerializedName("DotNumber")
    private String dotNumber;
    /**
     * The key IsHazmet must keep this spelling to match the data; an absent key leaves the flag
     * false.
     */
    @SerializedName("IsHazmet")
    private boolean isHazmet;
    @SerializedName("ProfileStatusStr")
    private String profileStatusStr;

    public CarrierProfileValidation getProfileValidation() {
        return profileValidation;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setProfileValidation(CarrierProfileValidation profileValidation) {
        this.profileValidation = profileValidation;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    public String getDotNumber() {
        return dotNumber;
    }

    public void setDotNumber(String dotNumber) {
        this.dotNumber = dotNumber;
    }

    public boolean isHazmet() {
        return isHazmet;
    }

    public void setHazmet(boolean hazmet) {
        isHazmet = hazmet;
    }

    public String getProfileStatusStr() {
        return profileStatusStr;
    }

    public void setProfileStatusStr(String profileStatusStr) {
        this.profileStatusStr = profileStatusStr;
    }
}
