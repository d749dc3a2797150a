/*
 * Gson-mapped record of a company's approval state: a numeric status with two string forms, a
 * comment and a date. It is reached through ProfileSummary.getApprovalData.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApprovalData {
    @SerializedName("companyID")
    @Expose
    private int companyID;
    @SerializedName("approvalComment")
    @Expose
    private String approvalComment;
    @SerializedName("approvalDate")
    @Expose
    private String approvalDate;
    /**
     * A missing key leaves status, like companyID, at 0, which reads the same as a 0 sent by the
     * server.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("statusStr")
    @Expose
    private String statusStr;
    /**
     * Key matching is case-sensitive, so this field fills only from "StatusDes" with a capital S,
     * unlike the keys around it.
     */
    @SerializedName("StatusDes")
    @Expose
    private String statusDes;

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getApprovalComment() {
        return approvalComment;
    }

    public void setApprovalComment(String approvalComment) {
        this.approvalComment = approvalComment;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }
}
