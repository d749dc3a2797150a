/*
 * Wraps the object under BasicInfo into a McspBasicInfo.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspBasicInfo;

public class McspBasicInfoData {

    /**
     * Gson matches keys by exact case, so "BasicInfo" fills this field while "basicInfo" would
     * leave it null.
     */
    @SerializedName("BasicInfo")
    @Expose
    private McspBasicInfo basicInfo;

    public McspBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(McspBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }
}
