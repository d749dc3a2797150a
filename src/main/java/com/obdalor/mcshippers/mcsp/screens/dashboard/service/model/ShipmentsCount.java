/*
 * Gson-mapped tally of shipments by stage, one int per JSON key, read through plain getters and
 * setters; Dashboard holds it beside the company admin record.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentsCount {
    /**
     * Every count defaults to 0, so a key missing from the response reads the same as an empty
     * stage.
     */
    @SerializedName("quoted")
    @Expose
    private int quoted;
    @SerializedName("committed")
    @Expose
    private int committed;
    /**
     * The JSON key is "shipping" while the field and accessors say inRoute; Gson matches the
     * annotation string, so renaming the field is harmless but changing the string breaks the
     * mapping.
     */
    @SerializedName("shipping")
    @Expose
    private int inRoute;
    @SerializedName("delivered")
    @Expose
    private int delivered;
    @SerializedName("claimed")
    @Expose
    private int claimed;
    /**
     * immediateAction is its own count from the server; nothing here sums or derives it from the
     * other stages.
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
