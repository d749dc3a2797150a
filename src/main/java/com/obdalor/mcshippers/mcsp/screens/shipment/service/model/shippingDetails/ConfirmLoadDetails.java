/*
 * Collects the details entered to confirm a load: the shipment, pickup number, truck and trailer,
 * driver and PRO number. It has no Gson annotations, so with default field naming the JSON keys
 * are the field names, including the spelling "truckNumer".
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails;

public class ConfirmLoadDetails {
    /**
     * The field is lowercase id while its accessors are getID and setID, so a serializer that
     * reads fields sees the key "id".
     */
    private long id;

    private long shipmentID;
    private String pickupNumber;
    /**
     * Both the field and its accessors spell it truckNumer. Under default Gson field naming,
     * renaming it would change the JSON key.
     */
    private String truckNumer;
    /**
     * Like driverID, this defaults to 0 when no truck has been set.
     */
    private long truckID;
    private String trailerNumber;
    /**
     * A long with no unit given in this class. It defaults to 0 when not set.
     */
    private long pickupTimeTolerance;
    private String driverName;
    private String driverPhone;
    private long driverID;
    private String proNumber;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public long getShipmentID() {
        return shipmentID;
    }

    public void setShipmentID(long shipmentID) {
        this.shipmentID = shipmentID;
    }

    public String getPickupNumber() {
        return pickupNumber;
    }

    public void setPickupNumber(String pickupNumber) {
        this.pickupNumber = pickupNumber;
    }

    public String getTruckNumer() {
        return truckNumer;
    }

    public void setTruckNumer(String truckNumer) {
        this.truckNumer = truckNumer;
    }

    public long getTruckID() {
        return truckID;
    }

    public void setTruckID(long truckID) {
        this.truckID = truckID;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public long getPickupTimeTolerance() {
        return pickupTimeTolerance;
    }

    public void setPickupTimeTolerance(long pickupTimeTolerance) {
        this.pickupTimeTolerance = pickupTimeTolerance;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public long getDriverID() {
        return driverID;
    }

    public void setDriverID(long driverID) {
        this.driverID = driverID;
    }

    public String getProNumber() {
        return proNumber;
    }

    public void setProNumber(String proNumber) {
        this.proNumber = proNumber;
    }
}
