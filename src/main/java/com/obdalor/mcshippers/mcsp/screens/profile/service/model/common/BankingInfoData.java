/*
 * Wraps one BankingInfo object under the JSON key "BankingInfo", alongside whatever fields
 * SingleMessage itself declares.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.models.common.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.BankingInfo;

public class BankingInfoData extends SingleMessage {

    /**
     * Gson matches the key case-sensitively. If the key is missing, the field stays null, so
     * callers of the getter must check for it.
     */
    @SerializedName("BankingInfo")
    @Expose
    private BankingInfo bankingInfo;

    public BankingInfo getBankingInfo() {
        return bankingInfo;
    }

    public void setBankingInfo(BankingInfo bankingInfo) {
        this.bankingInfo = bankingInfo;
    }
}
