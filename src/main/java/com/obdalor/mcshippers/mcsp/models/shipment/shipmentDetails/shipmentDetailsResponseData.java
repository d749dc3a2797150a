/*
 * Holds the payload of a shipment-details reply: Gson fills orderDetails and viewMessages from the
 * JSON keys of the same names, and callers read them through the getters. Either one stays null
 * when its key is absent from the reply.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class shipmentDetailsResponseData {
    @SerializedName("orderDetails")
    @Expose
    private ShipmentDetails orderDetails;
    @SerializedName("viewMessages")
    @Expose
    private ViewMessages viewMessages;

    public ShipmentDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(ShipmentDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public ViewMessages getViewMessages() {
        return viewMessages;
    }

    public void setViewMessages(ViewMessages viewMessages) {
        this.viewMessages = viewMessages;
    }
}
