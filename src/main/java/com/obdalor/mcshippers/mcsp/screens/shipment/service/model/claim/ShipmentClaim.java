/*
 * Holds one claim filed against an order and one of its shipment legs, with free-text details and
 * a list of attached documents, in the shape Gson reads from and writes to JSON.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.claim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentClaim {
    @SerializedName("id")
    @Expose
    private long ID;

    @SerializedName("orderID")
    @Expose
    private long OrderID;

    @SerializedName("shipmentLegID")
    @Expose
    private long ShipmentLegID;

    @SerializedName("claimDetails")
    @Expose
    private String ClaimDetails;

    /**
     * The setter stores the list reference it is given. JSON without the shipmentClaimDocumentsObj
     * key leaves this null.
     */
    @SerializedName("shipmentClaimDocumentsObj")
    @Expose
    private List<ShipmentClaimDocument> ShipmentClaimDocuments;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public List<ShipmentClaimDocument> getShipmentClaimDocuments() {
        return ShipmentClaimDocuments;
    }

    public void setClaimDetails(String claimDetails) {
        ClaimDetails = claimDetails;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }

    public String getClaimDetails() {
        return ClaimDetails;
    }

    public void setShipmentClaimDocuments(List<ShipmentClaimDocument> shipmentClaimDocuments) {
        ShipmentClaimDocuments = shipmentClaimDocuments;
    }

    public long getShipmentLegID() {
        return ShipmentLegID;
    }

    public void setShipmentLegID(long shipmentLegID) {
        ShipmentLegID = shipmentLegID;
    }
}
