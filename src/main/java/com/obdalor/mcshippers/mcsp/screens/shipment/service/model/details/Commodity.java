/*
 * Describes one commodity line at a shipment leg: the product, weight as both a number and a
 * string, dimension, handling unit, quantity and whether it can be stacked. ShipmentLeg holds a
 * list of these.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details;

/**
 * No field carries Gson annotations, so Gson would match JSON keys to the field names as written,
 * such as id and shipmentID. The accessors for id are named getID and setID.
 */
public class Commodity {
    private long id;
    private long shipmentID;
    private String product;
    /**
     * weight and weightStr are separate fields with no code linking them, so setting one does not
     * update the other.
     */
    private long weight;
    private String weightStr;
    private String dimension;
    private String handlingUnitStr;
    private long quantity;
    private boolean stackable;

    public long getID() {
        return id;
    }

    public void setID(long ID) {
        this.id = ID;
    }

    public long getShipmentID() {
        return shipmentID;
    }

    public void setShipmentID(long shipmentID) {
        this.shipmentID = shipmentID;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public String getWeightStr() {
        return weightStr;
    }

    public void setWeightStr(String weightStr) {
        this.weightStr = weightStr;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getHandlingUnitStr() {
        return handlingUnitStr;
    }

    public void setHandlingUnitStr(String handlingUnitStr) {
        this.handlingUnitStr = handlingUnitStr;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public boolean getStackable() {
        return stackable;
    }

    public void setStackable(boolean stackable) {
        this.stackable = stackable;
    }
}
