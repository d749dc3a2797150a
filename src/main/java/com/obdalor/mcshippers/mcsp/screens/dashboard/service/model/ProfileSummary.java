/*
 * Gson-mapped profile wrapper whose only content is the approval data; getApprovalData returns
 * null when the JSON omits "approvalData".
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSummary {
    @SerializedName("approvalData")
    @Expose
    private ApprovalData approvalData;

    public ApprovalData getApprovalData() {
        return approvalData;
    }

    public void setApprovalData(ApprovalData approvalData) {
        this.approvalData = approvalData;
    }
}
