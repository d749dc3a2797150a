/*
 * Holds per-status shipment totals that Gson reads from a JSON object keyed new, processing,
 * quoted, assigned, inRoute, delivered and claimed; each is a plain int, with setters for building
 * instances by hand.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentsCount {
    @SerializedName("new")
    @Expose
    private int _new;
    /**
     * Any count missing from the reply reads as 0.
     */
    @SerializedName("processing")
    @Expose
    private int processing;
    @SerializedName("quoted")
    @Expose
    private int quoted;
    @SerializedName("assigned")
    @Expose
    private int assigned;
    @SerializedName("inRoute")
    @Expose
    private int inRoute;
    @SerializedName("delivered")
    @Expose
    private int delivered;
    @SerializedName("claimed")
    @Expose
    private int claimed;

    public int getNew() {
        return _new;
    }

    public void setNew(int _new) {
        this._new = _new;
    }

    public int getProcessing() {
        return processing;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public int getQuoted() {
        return quoted;
    }

    public void setQuoted(int quoted) {
        this.quoted = quoted;
    }

    public int getAssigned() {
        return assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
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
}
