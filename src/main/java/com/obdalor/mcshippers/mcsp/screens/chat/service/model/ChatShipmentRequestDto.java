/*
 * Plain pair of a shipment id and a user id with accessors; both default to 0 until set.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

public class ChatShipmentRequestDto {
    private long ShipmentId;
    private long UserId;

    public long getShipmentId() {
        return ShipmentId;
    }

    public void setShipmentId(long shipmentId) {
        ShipmentId = shipmentId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

}
