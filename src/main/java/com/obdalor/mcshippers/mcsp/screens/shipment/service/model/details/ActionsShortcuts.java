/*
 * Holds boolean flags, read from JSON by Gson, that say which shipment actions are offered.
 * ShipmentDetails keeps one set for the whole shipment, and each ShipmentLeg keeps its own.
 * ShipmentDetails scans the per-leg sets to pick a leg index. Each flag is a primitive initialized
 * by the default constructor, so a key missing from the JSON leaves it false. The accessors only
 * read and write fields, and no rule ties one flag to another.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionsShortcuts {
    /**
     * ShipmentDetails.getNextShipmentLegIndex reads this flag together with the confirm-pickup,
     * arrived-at-delivery and delivered-by-carrier flags to choose the next leg.
     */
    @SerializedName("arrivedPickupPointButton")
    @Expose
    private boolean ArrivedPickupPointButton;
    /**
     * ShipmentDetails.getPickupShipmentLegIndex checks this flag on its own, in addition to its
     * use in getNextShipmentLegIndex.
     */
    @SerializedName("confirmPickupButton")
    @Expose
    private boolean ConfirmPickupButton;
    @SerializedName("printLoadConfirmationButton")
    @Expose
    private boolean PrintLoadConfirmationButton;
    @SerializedName("uploadSignedBOLButton")
    @Expose
    private boolean UploadSignedBOLButton;
    @SerializedName("confirmLoadButton")
    @Expose
    private boolean ConfirmLoadButton;
    @SerializedName("placeBidButton")
    @Expose
    private boolean PlaceBidButton;
    @SerializedName("removeBidButton")
    @Expose
    private boolean RemoveBidButton;
    @SerializedName("arrivedDeliveryPointButton")
    @Expose
    private boolean ArrivedDeliveryPointButton;
    /**
     * ShipmentDetails.getConfirmDeliveryShipmentLegIndex checks this flag on its own, in addition
     * to its use in getNextShipmentLegIndex.
     */
    @SerializedName("deliveredByCarrierButton")
    @Expose
    private boolean DeliveredByCarrierButton;
    /**
     * The JSON key is spelled addCliamButton, and changing it changes which key is read. The
     * AddClaim and AddCliam accessor pairs below both read and write this one field, and
     * getFillClaimShipmentLegIndex scans it.
     */
    @SerializedName("addCliamButton")
    @Expose
    private boolean AddClaimButton;
    @SerializedName("rateShipperButton")
    @Expose
    private boolean RateShipperButton;
    /**
     * This field keeps the short Btn suffix, so its accessors are isCargoPicsBtn and
     * setCargoPicsBtn.
     */
    @SerializedName("cargoPicsBtn")
    @Expose
    private boolean CargoPicsBtn;
    @SerializedName("printBOLButton")
    @Expose
    private boolean PrintBOLButton;
    @SerializedName("actionButton")
    @Expose
    private boolean ActionButton;
    @SerializedName("updateBidButton")
    @Expose
    private boolean UpdateBidButton;
    @SerializedName("setIntransitButton")
    @Expose
    private boolean SetIntransitButton;
    /**
     * Unlike the other fields, this name starts in lowercase, while its accessors are spelled
     * isMCTrackShipmentButton and setMCTrackShipmentButton. The JSON key comes from the
     * annotation, not the field name.
     */
    @SerializedName("mcTrackShipmentButton")
    @Expose
    private boolean mcTrackShipmentButton;

    public boolean isPlaceBidButton() {
        return PlaceBidButton;
    }

    public void setPlaceBidButton(boolean placeBidButton) {
        PlaceBidButton = placeBidButton;
    }

    public boolean isRemoveBidButton() {
        return RemoveBidButton;
    }

    public void setRemoveBidButton(boolean removeBidButton) {
        RemoveBidButton = removeBidButton;
    }

    public boolean isAddClaimButton() {
        return AddClaimButton;
    }

    public boolean isArrivedDeliveryPointButton() {
        return ArrivedDeliveryPointButton;
    }

    public void setAddClaimButton(boolean addClaimButton) {
        AddClaimButton = addClaimButton;
    }

    public void setArrivedDeliveryPointButton(boolean arrivedDeliveryPointButton) {
        ArrivedDeliveryPointButton = arrivedDeliveryPointButton;
    }

    public boolean isPrintLoadConfirmationButton() {
        return PrintLoadConfirmationButton;
    }

    public void setActionButton(boolean actionButton) {
        ActionButton = actionButton;
    }

    public boolean isPrintBOLButton() {
        return PrintBOLButton;
    }

    /**
     * Writes the same field as setAddClaimButton, so either setter gives the same result.
     */
    public void setAddCliamButton(boolean addCliamButton) {
        AddClaimButton = addCliamButton;
    }

    public boolean isActionButton() {
        return ActionButton;
    }

    public void setArrivedPickupPointButton(boolean arrivedPickupPointButton) {
        ArrivedPickupPointButton = arrivedPickupPointButton;
    }

    /**
     * Returns the same value as isAddClaimButton.
     */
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

    public boolean isDeliveredByCarrierButton() {
        return DeliveredByCarrierButton;
    }

    public void setPrintBOLButton(boolean printBOLButton) {
        PrintBOLButton = printBOLButton;
    }

    public boolean isRateShipperButton() {
        return RateShipperButton;
    }

    public void setPrintLoadConfirmationButton(boolean printLoadConfirmationButton) {
        PrintLoadConfirmationButton = printLoadConfirmationButton;
    }

    public boolean isSetIntransitButton() {
        return SetIntransitButton;
    }

    public void setRateShipperButton(boolean rateShipperButton) {
        RateShipperButton = rateShipperButton;
    }

    public boolean isUpdateBidButton() {
        return UpdateBidButton;
    }

    public void setSetIntransitButton(boolean setIntransitButton) {
        SetIntransitButton = setIntransitButton;
    }

    public boolean isUploadSignedBOLButton() {
        return UploadSignedBOLButton;
    }

    public void setUpdateBidButton(boolean updateBidButton) {
        UpdateBidButton = updateBidButton;
    }

    public void setUploadSignedBOLButton(boolean uploadSignedBOLButton) {
        UploadSignedBOLButton = uploadSignedBOLButton;
    }

    public boolean isMCTrackShipmentButton() {
        return mcTrackShipmentButton;
    }

    public void setMCTrackShipmentButton(boolean MCTrackShipmentButton) {
        this.mcTrackShipmentButton = MCTrackShipmentButton;
    }
}
