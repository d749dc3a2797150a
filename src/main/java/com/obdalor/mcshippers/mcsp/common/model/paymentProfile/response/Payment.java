/*
 * Wraps the single item object under a payment profile's payment key, letting Gson nest
 * ProfileItem.
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile.response;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("item")
    private ProfileItem mItem;

    public ProfileItem getItem() {
        return mItem;
    }

    public void setItem(ProfileItem item) {
        mItem = item;
    }
}
