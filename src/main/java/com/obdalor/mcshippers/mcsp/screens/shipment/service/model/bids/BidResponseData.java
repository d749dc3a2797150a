/*
 * Gson model pairing the carrier's Bid with a server message, decoded from the keys "bid" and
 * "message".
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.bids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;

public class BidResponseData {

    /**
     * The field shares its name with its type, which is why the setter must write this.Bid.
     */
    @SerializedName("bid")
    @Expose
    private Bid Bid;
    @SerializedName("message")
    @Expose
    private String Message;

    public Bid getBid() {
        return Bid;
    }

    public String getMessage() {
        return Message;
    }

    public void setBid(Bid Bid) {
        this.Bid = Bid;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
