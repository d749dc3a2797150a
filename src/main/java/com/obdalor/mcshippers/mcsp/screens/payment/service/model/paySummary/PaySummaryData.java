/*
 * Groups the payment amounts (PaybleDetails) with the display messages (ViewMessages) that Gson
 * maps from the paybleDetails and viewMessages keys. Either field stays null when its key is
 * absent.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySummary;

import com.google.gson.annotations.SerializedName;

public class PaySummaryData {
    @SerializedName("paybleDetails")
    private PaybleDetails mPaybleDetails;
    @SerializedName("viewMessages")
    private ViewMessages mViewMessages;

    public PaybleDetails getPaybleDetails() {
        return mPaybleDetails;
    }

    public void setPaybleDetails(PaybleDetails mPaybleDetails) {
        this.mPaybleDetails = mPaybleDetails;
    }

    public ViewMessages getViewMessages() {
        return mViewMessages;
    }

    public void setViewMessages(ViewMessages mViewMessages) {
        this.mViewMessages = mViewMessages;
    }
}
