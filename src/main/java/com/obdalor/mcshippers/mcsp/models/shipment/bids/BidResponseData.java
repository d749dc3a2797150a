/*
 * Gson wrapper for a bid response that pairs the affected Bid from "bid" with a "message" text.
 * RemoveBidResponseData reads the same two keys into the same shape.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.bids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.models.shipment.common.Bid;

public class BidResponseData
{
    /**
     * Null when the response has no "bid" key, so getBid returns null.
     */
    @SerializedName("bid")
    @Expose
    private Bid Bid;
    @SerializedName("message")
    @Expose
    private String Message;

    /**
     *
     * @return
     * The Bid
     */
    public Bid getBid()
    {
        return Bid;
    }

    /**
     *
     * @param Bid
     * The bid
     */
    public void setBid(Bid Bid)
    {
        this.Bid = Bid;
    }

    /**
     *
     * @return
     * The Message
     */
    public String getMessage()
    {
        return Message;
    }

    /**
     *
     * @param Message
     * The Message
     */
    public void setMessage(String Message)
    {
        this.Message = Message;
    }

}
