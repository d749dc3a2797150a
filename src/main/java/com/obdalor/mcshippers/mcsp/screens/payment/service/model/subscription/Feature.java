/*
 * Describes one plan feature as Gson maps it: a numeric key, name, description, value and
 * extra-cost details. SubscriptionPlan.setShortcutFeatures picks features out of a plan's list by
 * this key, so the key decides which shortcut a Feature fills.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription;

import com.google.gson.annotations.SerializedName;

public class Feature {
    @SerializedName("description")
    private String mDescription;
    /**
     * Typed as Object, like mExtracCostDescription below. Gson fills these with whatever JSON type
     * arrives (String, Double, map or list), so callers must check the runtime type before using
     * them.
     */
    @SerializedName("extraCost")
    private Object mExtraCost;
    @SerializedName("extracCostDescription")
    private Object mExtracCostDescription;
    @SerializedName("key")
    private Long mKey;
    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public Object getExtraCost() {
        return mExtraCost;
    }

    public void setExtraCost(Object mExtraCost) {
        this.mExtraCost = mExtraCost;
    }

    public Object getExtracCostDescription() {
        return mExtracCostDescription;
    }

    public void setExtracCostDescription(Object mExtracCostDescription) {
        this.mExtracCostDescription = mExtracCostDescription;
    }

    public Long getKey() {
        return mKey;
    }

    public void setKey(Long mKey) {
        this.mKey = mKey;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }
}
