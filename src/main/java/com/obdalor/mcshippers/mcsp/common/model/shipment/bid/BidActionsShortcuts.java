/*
 * Five boolean flags read from a bid's bidActionButtons JSON object, one per action the bid may
 * offer, each with a plain is/set accessor. The class holds no logic; callers decide what to show
 * from the flags.
 */
package com.obdalor.mcshippers.mcsp.common.model.shipment.bid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidActionsShortcuts {
    /**
     * Primitive booleans, so a key missing from the JSON leaves its flag false rather than null.
     */
    @Expose
    @SerializedName("actionButton")
    private boolean ActionButton;
    @Expose
    @SerializedName("askCounterOfferButton")
    private boolean AskCounterOfferButton;
    @Expose
    @SerializedName("assignButton")
    private boolean AssignButton;
    @Expose
    @SerializedName("rejectButton")
    private boolean RejectButton;

    /**
     * UnassignButton has its own flag apart from AssignButton, so both may be true or false at
     * once; nothing here keeps them exclusive.
     */
    @Expose
    @SerializedName("unassignButton")
    private boolean UnassignButton;

    public boolean isActionButton() {
        return ActionButton;
    }

    public void setActionButton(boolean actionButton) {
        ActionButton = actionButton;
    }

    public boolean isAskCounterOfferButton() {
        return AskCounterOfferButton;
    }

    public void setAskCounterOfferButton(boolean askCounterOfferButton) {
        AskCounterOfferButton = askCounterOfferButton;
    }

    public boolean isAssignButton() {
        return AssignButton;
    }

    public void setAssignButton(boolean assignButton) {
        AssignButton = assignButton;
    }

    public boolean isRejectButton() {
        return RejectButton;
    }

    public void setRejectButton(boolean rejectButton) {
        RejectButton = rejectButton;
    }

    public boolean isUnassignButton() {
        return UnassignButton;
    }

    public void setUnassignButton(boolean unassignButton) {
        UnassignButton = unassignButton;
    }
}
