/*
 * Base for models that send platformType under "platformType"; it is 1 unless a caller or subclass
 * sets another value.
 */
package com.obdalor.mcshippers.mcsp.common.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileBaseModel {

    @Expose
    @SerializedName("platformType")
    protected int platformType = 1;

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }
}
