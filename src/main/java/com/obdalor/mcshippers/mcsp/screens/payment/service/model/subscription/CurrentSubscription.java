/*
 * Identifies the current subscription by a string id and a numeric status as Gson maps them. The
 * boxed Long status is null when its key is absent.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription;

import com.google.gson.annotations.SerializedName;

public class CurrentSubscription {
    @SerializedName("id")
    private String mId;
    @SerializedName("status")
    private Long mStatus;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long mStatus) {
        this.mStatus = mStatus;
    }
}
