/*
 * Payload for the three deposit-request list endpoints: it extends SingleMessage and adds the
 * request list under the JSON key Data plus the per-category counts.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;

import java.util.List;

/**
 * DepositRequestsListData
 */
public class DepositRequestsListData extends SingleMessage {

    //region Members

    @SerializedName("Data")
    private List<DepositRequestInfoDto> data;

    /**
     * Maps the DepositRequestCounts key and stays null when no value is set, so callers should
     * check it before reading counts.
     */
    @SerializedName("DepositRequestCounts")
    private DepositRequestCountsDto depositRequestCounts;

    /**
     * Returns the field's own list instance, so changes made by callers affect this object.
     */
    public List<DepositRequestInfoDto> getData() {
        return data;
    }

    public void setData(List<DepositRequestInfoDto> data) {
        this.data = data;
    }

    public DepositRequestCountsDto getDepositRequestCounts() {
        return depositRequestCounts;
    }

    public void setDepositRequestCounts(DepositRequestCountsDto depositRequestCounts) {
        this.depositRequestCounts = depositRequestCounts;
    }

    //endregion


}
