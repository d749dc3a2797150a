/*
 * Top-level Gson model for a plans payload: the SubscriptionPlan list, the current subscription,
 * the available feature keys and a special plan id. The keys are capitalized except specialPlanId,
 * and Gson matches them case-sensitively.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPlansData {
    @SerializedName("AvailableFeaturesKeys")
    private List<Long> mAvailableFeaturesKeys;
    @SerializedName("CurrentSubscription")
    private CurrentSubscription mCurrentSubscription;
    /**
     * Each plan arrives with its shortcut features unset. Call setShortcutFeatures on a plan
     * before reading its per-load fee, sub-account or bidding feature.
     */
    @SerializedName("Plans")
    private List<SubscriptionPlan> mPlans;
    @SerializedName("specialPlanId")
    private String mSpecialPlanId;

    public List<Long> getAvailableFeaturesKeys() {
        return mAvailableFeaturesKeys;
    }

    public void setAvailableFeaturesKeys(List<Long> mAvailableFeaturesKeys) {
        this.mAvailableFeaturesKeys = mAvailableFeaturesKeys;
    }

    public CurrentSubscription getCurrentSubscription() {
        return mCurrentSubscription;
    }

    public void setCurrentSubscription(CurrentSubscription mCurrentSubscription) {
        this.mCurrentSubscription = mCurrentSubscription;
    }

    public List<SubscriptionPlan> getPlans() {
        return mPlans;
    }

    public void setPlans(List<SubscriptionPlan> mPlans) {
        this.mPlans = mPlans;
    }

    public String getSpecialPlanId() {
        return mSpecialPlanId;
    }

    public void setSpecialPlanId(String mSpecialPlanId) {
        this.mSpecialPlanId = mSpecialPlanId;
    }
}
