/*
 * Models one subscription plan as Gson maps it, plus three cached Feature references filled by
 * setShortcutFeatures. Call setShortcutFeatures after the plan is populated and before the three
 * shortcut getters, which otherwise return null. The cache is built once, and a later setFeatures
 * call does not refresh it.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPlan {
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("businessClass")
    private Long mBusinessClass;
    @SerializedName("businessType")
    private Long mBusinessType;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("expireTime")
    private String mExpireTime;
    @SerializedName("features")
    private List<Feature> mFeatures;
    @SerializedName("id")
    private String mId;
    @SerializedName("interval")
    private String mInterval;
    @SerializedName("maxAmount")
    private Long mMaxAmount;
    @SerializedName("name")
    private String mName;
    @SerializedName("notes")
    private String mNotes;
    @SerializedName("status")
    private Long mStatus;
    @SerializedName("type")
    private Long mType;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("cost")
    private String mCost;


    /**
     * Has no SerializedName, but Gson still reads and writes non-transient fields under their
     * field names.
     */
    private boolean isShortCutSet;
    /**
     * These three fields stay null until setShortcutFeatures runs, and also stay null when no
     * feature in the list has the matching key.
     */
    private Feature mPerLoadFeeFeature;
    private Feature mSubAccountFeature;
    private Feature mBiddingFeature;

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public Long getBusinessClass() {
        return mBusinessClass;
    }

    public void setBusinessClass(Long mBusinessClass) {
        this.mBusinessClass = mBusinessClass;
    }

    public Long getBusinessType() {
        return mBusinessType;
    }

    public void setBusinessType(Long mBusinessType) {
        this.mBusinessType = mBusinessType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getExpireTime() {
        return mExpireTime;
    }

    public void setExpireTime(String mExpireTime) {
        this.mExpireTime = mExpireTime;
    }

    public List<Feature> getFeatures() {
        return mFeatures;
    }

    public void setFeatures(List<Feature> mFeatures) {
        this.mFeatures = mFeatures;
    }

    public void setShortcutFeatures() {
        // Returning early keeps the results of the first scan even if mFeatures has been replaced
        // since then.
        if (isShortCutSet) {
            return;
        }

        // mFeatures must be non-null, so a plan whose JSON lacked features throws
        // NullPointerException here. When two features share a key, the later one wins because
        // each match overwrites the field.
        for (Feature feature : mFeatures) {
            // getKey returns a boxed Long, and comparing it with the int literal unboxes it, so a
            // null key throws. For example, key 1006 fails this test and matches the next one.
            if (feature.getKey() == 1005) {
                mPerLoadFeeFeature = feature;
            } else if (feature.getKey() == 1006) {
                mSubAccountFeature = feature;
            } else if (feature.getKey() == 1007) {
                mBiddingFeature = feature;
            }
        }

        // The flag is set only after the loop finishes, so if the scan throws, a later call
        // rescans from the start.
        isShortCutSet = true;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getInterval() {
        return mInterval;
    }

    public void setInterval(String mInterval) {
        this.mInterval = mInterval;
    }

    public Long getMaxAmount() {
        return mMaxAmount;
    }

    public void setMaxAmount(Long mMaxAmount) {
        this.mMaxAmount = mMaxAmount;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String mNotes) {
        this.mNotes = mNotes;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long mStatus) {
        this.mStatus = mStatus;
    }

    public Long getType() {
        return mType;
    }

    public void setType(Long mType) {
        this.mType = mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getCost() {
        return mCost;
    }

    public void setCost(String mCost) {
        this.mCost = mCost;
    }

    public Feature getPerLoadFeeFeature() {
        return mPerLoadFeeFeature;
    }

    public Feature getSubAccountFeature() {
        return mSubAccountFeature;
    }

    public Feature getBiddingFeature() {
        return mBiddingFeature;
    }
}
