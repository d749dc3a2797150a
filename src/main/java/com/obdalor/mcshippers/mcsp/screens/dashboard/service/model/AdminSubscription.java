/*
 * Gson-mapped holder for an admin's subscription, read from the JSON keys plan, expireAt and
 * subscriptionDate; a key missing from the JSON leaves its field null.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminSubscription {
    @SerializedName("plan")
    @Expose
    private String plan;
    /**
     * The dates arrive as raw strings and nothing here parses them, so callers must convert
     * expireAt and subscriptionDate themselves.
     */
    @SerializedName("expireAt")
    @Expose
    private String expireAt;
    @SerializedName("subscriptionDate")
    @Expose
    private String subscriptionDate;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }
}
