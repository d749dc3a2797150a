/*
 * Records which shortcut actions are switched on, as boolean flags read from the JSON object that
 * ShipmentDetails maps under shortcutActionButtons. Each flag is a private field bound to one JSON
 * key, with an is-getter and a setter that only read or store it. Because the fields are
 * primitives, any key the JSON omits leaves its flag false, which looks the same as an explicit
 * false.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionsShortcuts {

    @Expose
    @SerializedName("actionButton")
    private boolean ActionButton;
    /**
     * The JSON key and both accessors spell this flag addCliam, while the field is AddClaimButton.
     * Gson matches the key string, so changing it would stop this flag from being filled.
     */
    @Expose
    @SerializedName("addCliamButton")
    private boolean AddClaimButton;
    @Expose
    @SerializedName("arrivedPickupPointButton")
    private boolean ArrivedPickupPointButton;
    /**
     * This key and its accessors end in Btn rather than Button, so callers must use isCargoPicsBtn
     * and setCargoPicsBtn.
     */
    @Expose
    @SerializedName("cargoPicsBtn")
    private boolean CargoPicsBtn;
    @Expose
    @SerializedName("confirmLoadButton")
    private boolean ConfirmLoadButton;
    @Expose
    @SerializedName("confirmPickupButton")
    private boolean ConfirmPickupButton;
    @Expose
    @SerializedName("deliveredByCarrierButton")
    private boolean DeliveredByCarrierButton;
    @Expose
    @SerializedName("printBOLButton")
    private boolean PrintBOLButton;
    @Expose
    @SerializedName("printLoadConfirmationButton")
    private boolean PrintLoadConfirmationButton;
    @Expose
    @SerializedName("rateShipperButton")
    private boolean RateShipperButton;
    @Expose
    @SerializedName("setIntransitButton")
    private boolean SetIntransitButton;
    @Expose
    @SerializedName("updateBidButton")
    private boolean UpdateBidButton;
    @Expose
    @SerializedName("uploadSignedBOLButton")
    private boolean UploadSignedBOLButton;

    /**
     * Getters and setters are interleaved rather than in field order. Each one still reads or
     * writes the field whose name it carries, apart from the addCliam pair, which maps to
     * AddClaimButton.
     */
    public boolean isPrintLoadConfirmationButton() {
        return PrintLoadConfirmationButton;
    }

    public void setActionButton(boolean actionButton) {
        ActionButton = actionButton;
    }

    public boolean isPrintBOLButton() {
        return PrintBOLButton;
    }

    public void setAddCliamButton(boolean addCliamButton) {
        AddClaimButton = addCliamButton;
    }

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

    /**
     * The doubled Set comes from putting set in front of the field name SetIntransitButton; the
     * matching getter is isSetIntransitButton.
     */
    public void setSetIntransitButton(boolean setIntransitButton) {
        SetIntransitButton = setIntransitButton;
    }

    public boolean isUploadSignedBOLButton() {
        return UploadSignedBOLButton;
    }

    public void setUpdateBidButton(boolean updateBidButton) {
        UpdateBidButton = updateBidButton;
    }

    /**
     * Setters only change this in-memory object; nothing in this class sends a changed flag back
     * to where the JSON came from.
     */
    public void setUploadSignedBOLButton(boolean uploadSignedBOLButton) {
        UploadSignedBOLButton = uploadSignedBOLButton;
    }
}
