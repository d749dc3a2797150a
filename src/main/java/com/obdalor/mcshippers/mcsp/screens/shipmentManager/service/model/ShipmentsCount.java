/*
 * Holds shipment counts per group, filled by Gson from the JSON keys named in @SerializedName,
 * with each count exposed through a plain getter and setter. A key missing from the payload leaves
 * its count at 0.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentsCount {

    @SerializedName("quoted")
    @Expose
    private int quoted;
    /**
     * The JSON key is shipping, but the field and its accessors are named inRoute, so getInRoute
     * returns the value sent under shipping. Renaming the key string breaks that binding.
     */
    @SerializedName("shipping")
    @Expose
    private int inRoute;
    @SerializedName("posted")
    @Expose
    private int posted;
    @SerializedName("delivered")
    @Expose
    private int delivered;
    @SerializedName("claimed")
    @Expose
    private int claimed;
    @SerializedName("assigned")
    @Expose
    private int assigned;
    @SerializedName("committed")
    @Expose
    private int committed;
    /**
     * Counts are independent ints. Nothing here sums them or relates immediateAction to the other
     * groups, so any total must be computed by the caller.
     */
    @SerializedName("immediateAction")
    @Expose
    private int immediateAction;
    @SerializedName("cancelled")
    @Expose
    private int cancelled;

    public int getQuoted() {
        return quoted;
    }

    public void setQuoted(int quoted) {
        this.quoted = quoted;
    }

    public int getCommitted() {
        return committed;
    }

    public void setCommitted(int committed) {
        this.committed = committed;
    }

    public int getInRoute() {
        return inRoute;
    }

    public void setInRoute(int inRoute) {
        this.inRoute = inRoute;
    }

    public int getDelivered() {
        return delivered;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public int getClaimed() {
        return claimed;
    }

    public void setClaimed(int claimed) {
        this.claimed = claimed;
    }

    public int getAssigned() {
        return assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public int getPosted() {
        return posted;
    }

    public void setPosted(int posted) {
        this.posted = posted;
    }

    public int getImmediateAction() {
        return immediateAction;
    }

    public void setImmediateAction(int immediateAction) {
        this.immediateAction = immediateAction;
    }

    public int getCancelled() {
        return cancelled;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }
}
