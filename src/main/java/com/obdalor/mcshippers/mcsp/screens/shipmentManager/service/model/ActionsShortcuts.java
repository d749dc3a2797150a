/*
 * Carries on/off flags, read from JSON by Gson, that say which shortcut actions apply to a
 * shipment, from adding a claim to rating the shipper or tracking. Each flag maps to a JSON key
 * through @SerializedName, and any key absent from the payload leaves its flag at false.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionsShortcuts {

    @SerializedName("actionButton")
    @Expose
    private boolean ActionButton;
    /**
     * The key string must match the payload exactly as written. Gson fills AddClaimButton from it,
     * and isAddCliamButton and setAddCliamButton read and write that same field.
     */
    @SerializedName("addCliamButton")
    @Expose
    private boolean AddClaimButton;
    @SerializedName("arrivedPickupPointButton")
    @Expose
    private boolean ArrivedPickupPointButton;
    @SerializedName("cargoPicsBtn")
    @Expose
    private boolean CargoPicsBtn;
    @SerializedName("confirmLoadButton")
    @Expose
    private boolean ConfirmLoadButton;
    @SerializedName("confirmPickupButton")
    @Expose
    private boolean ConfirmPickupButton;
    @SerializedName("deliveredByCarrierButton")
    @Expose
    private boolean DeliveredByCarrierButton;
    @SerializedName("arrivedDeliveryPointButton")
    @Expose
    private boolean ArrivedDeliveryPointButton;
    @SerializedName("rateShipperButton")
    @Expose
    private boolean RateShipperButton;
    @SerializedName("updateBidButton")
    @Expose
    private boolean UpdateBidButton;
    /**
     * Unlike the other fields this one starts lowercase, but Gson still binds it by the key
     * mcTrackShipmentButton, so the names of its accessors have no effect on parsing.
     */
    @SerializedName("mcTrackShipmentButton")
    @Expose
    private boolean mcTrackShipmentButton;

    public void setActionButton(boolean actionButton) {
        ActionButton = actionButton;
    }

    public void setAddCliamButton(boolean addCliamButton) {
        AddClaimButton = addCliamButton;
    }

    /**
     * ActionButton is stored apart from the specific flags. Nothing in this class derives it from
     * them, so callers see whatever the payload sent.
     */
    public boolean isActionButton() {
        return ActionButton;
    }

    public void setArrivedPickupPointButton(boolean arrivedPickupPointButton) {
        ArrivedPickupPointButton = arrivedPickupPointButton;
    }

    public boolean isAddCliamButton() {
        return AddClaimButton;
    }

    public boolean isArrivedPickupPointButton() {
        return ArrivedPickupPointButton;
    }

    public void setCargoPicsBtn(boolean cargoPicsBtn) {
        CargoPicsBtn = cargoPicsBtn;
    }

    public boolean isCargoPicsBtn() {
        return CargoPicsBtn;
    }

    public void setConfirmLoadButton(boolean confirmLoadButton) {
        ConfirmLoadButton = confirmLoadButton;
    }

    public boolean isConfirmLoadButton() {
        return ConfirmLoadButton;
    }

    public void setConfirmPickupButton(boolean confirmPickupButton) {
        ConfirmPickupButton = confirmPickupButton;
    }

    public boolean isConfirmPickupButton() {
        return ConfirmPickupButton;
    }

    public void setDeliveredByCarrierButton(boolean deliveredByCarrierButton) {
        DeliveredByCarrierButton = deliveredByCarrierButton;
    }

    public boolean isArrivedDeliveryPointButton() {
        return ArrivedDeliveryPointButton;
    }

    public boolean isDeliveredByCarrierButton() {
        return DeliveredByCarrierButton;
    }

    public boolean isRateShipperButton() {
        return RateShipperButton;
    }

    public void setRateShipperButton(boolean rateShipperButton) {
        RateShipperButton = rateShipperButton;
    }

    public boolean isUpdateBidButton() {
        return UpdateBidButton;
    }

    public void setUpdateBidButton(boolean updateBidButton) {
        UpdateBidButton = updateBidButton;
    }

    public boolean isMCTrackShipmentButton() {
        return mcTrackShipmentButton;
    }

    public void setMCTrackShipmentButton(boolean mCTrackShipmentButton) {
        this.mcTrackShipmentButton = mCTrackShipmentButton;
    }
}
