/*
 * Gson model that wraps a profile's current approval status, read from the JSON key CurrentStatus.
 */
package com.obdalor.mcshippers.mcsp.screens.main.service.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.ApprovalData;

public class CurrentProfileStatusData {
    @SerializedName("CurrentStatus")
    @Expose
    private ApprovalData currentStatus;

    public ApprovalData getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(ApprovalData currentStatus) {
        this.currentStatus = currentStatus;
    }
}
