/*
 * Pairs a shipment's details with its view messages in one response object. It carries no Gson
 * annotations, so with default field naming Gson matches the JSON keys "OrderDetails" and
 * "ViewMessages" to the field names exactly as written.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.response;

import com.obdalor.mcshippers.mcsp.common.model.viewMessage.ViewMessagesModel;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentDetails;

public class ShipmentDetailsData {

    private ShipmentDetails OrderDetails;

    private ViewMessagesModel ViewMessages;

    public ShipmentDetails getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(ShipmentDetails orderDetails) {
        this.OrderDetails = orderDetails;
    }

    public ViewMessagesModel getViewMessages() {
        return ViewMessages;
    }

    public void setViewMessages(ViewMessagesModel viewMessages) {
        ViewMessages = viewMessages;
    }
}
