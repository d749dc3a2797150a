/*
 * Holds a profile summary as Gson reads it from PascalCase JSON keys such as CurrentTruckID and
 * ProfileStatus, with get and set pairs for its fields. The nested ProfileValidation carries the
 * per-section validity flags. The status arrives both as the number ProfileStatus and as the text
 * ProfileStatusStr, and this class stores the two side by side without linking them.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class McspProfileSummary {
    /**
     * The long and int fields are primitive and read as 0 when their keys are absent, so a missing
     * truck ID looks the same as an ID of 0.
     */
    @SerializedName("CurrentTruckID")
    private long currentTruckID;

    @SerializedName("Name")
    private String name;

    @SerializedName("DotNumber")
    private String dotNumber;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("ProfileStatus")
    private int profileStatus;

    @SerializedName("ProfileStatusStr")
    private String profileStatusStr;

    /**
     * This list is null, not empty, when ApprovalNotes is absent from the JSON.
     */
    @SerializedName("ApprovalNotes")
    private List<String> approvalNotes;

    @SerializedName("ProfileValidation")
    private ProfileValidation profileValidation;

    public ProfileValidation getProfileValidation() {
        return profileValidation;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getPhone(){
        return phone;
    }

    public void setProfileValidation(ProfileValidation profileValidation) {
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

    public long getCurrentTruckID() {
        return currentTruckID;
    }

    public void setCurrentTruckID(long currentTruckID) {
        this.currentTruckID = currentTruckID;
    }

    public String getProfileStatusStr() {
        return profileStatusStr;
    }

    public void setProfileStatusStr(String profileStatusStr) {
        this.profileStatusStr = profileStatusStr;
    }


    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<String> getApprovalNotes() {
        return approvalNotes;
    }

    public void setApprovalNotes(List<String> approvalNotes) {
        this.approvalNotes = approvalNotes;
    }
}
