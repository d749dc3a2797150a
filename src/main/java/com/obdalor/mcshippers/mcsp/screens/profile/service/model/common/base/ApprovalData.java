/*
 * Holds an approval record for a company: a numeric status with its text and description, a
 * comment and a date. Gson maps each field from a lower-camel JSON key named by @SerializedName.
 * Unlike the other types here, no field carries @Expose, and the class does not implement
 * Serializable.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base;

import com.google.gson.annotations.SerializedName;

public class ApprovalData {
    @SerializedName("companyID")
    private long mCompanyID;
    /**
     * As a primitive long, a missing key leaves 0, which reads the same as a real status of 0.
     * Nothing here keeps statusStr and statusDes consistent with this number.
     */
    @SerializedName("status")
    private long mStatus;
    @SerializedName("statusStr")
    private String mStatusStr;
    @SerializedName("statusDes")
    private String mStatusDes;
    @SerializedName("approvalComment")
    private String mApprovalComment;
    /**
     * Kept as the raw string from the JSON, with no date parsing or format check here.
     */
    @SerializedName("approvalDate")
    private String mApprovalDate;

    public String getApprovalComment() {
        return mApprovalComment;
    }

    public void setApprovalComment(String approvalComment) {
        mApprovalComment = approvalComment;
    }

    public String getApprovalDate() {
        return mApprovalDate;
    }

    public void setApprovalDate(String approvalDate) {
        mApprovalDate = approvalDate;
    }

    public long getCompanyID() {
        return mCompanyID;
    }

    public void setCompanyID(long companyID) {
        mCompanyID = companyID;
    }

    public long getStatus() {
        return mStatus;
    }

    public void setStatus(long status) {
        mStatus = status;
    }

    public String getStatusDes() {
        return mStatusDes;
    }

    public void setStatusDes(String statusDes) {
        mStatusDes = statusDes;
    }

    public String getStatusStr() {
        return mStatusStr;
    }

    public void setStatusStr(String statusStr) {
        mStatusStr = statusStr;
    }
}
