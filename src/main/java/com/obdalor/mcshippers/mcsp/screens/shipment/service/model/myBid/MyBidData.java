package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.myBid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;

/**
 * The carrier's own bid on a shipment, as GetCarrierBid returns it ({"bid": ...}). The list's
 * "update bid" action opens the bid dialog with it. Null when the key is absent.
 */
public class MyBidData {

    @SerializedName("bid")
    @Expose
    private Bid Bid;

    public Bid getBid() {
        return Bid;
    }
}
