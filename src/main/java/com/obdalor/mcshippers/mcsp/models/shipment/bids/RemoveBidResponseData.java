/*
 * Gson wrapper for the response to removing a bid: the Bid under "bid" and a "message" text, the
 * same two keys BidResponseData reads.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.bids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.models.shipment.common.Bid;

public class RemoveBidResponseData
{
    /**
     * When the removal response leaves out "bid", this stays null and getBid returns null, so
     * callers must check it before use.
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
