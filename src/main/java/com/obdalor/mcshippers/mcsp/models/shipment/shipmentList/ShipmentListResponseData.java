/*
 * Wraps one page of a shipment-list reply: Gson fills orders with one ShipmentBasicInfo per JSON
 * array element and count with per-status totals; orders stays null, not empty, when its key is
 * missing.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentListResponseData {

    @SerializedName("orders")
    @Expose
    private List<ShipmentBasicInfo> orders = null;
    @SerializedName("count")
    @Expose
    private ShipmentsCount count;

    public List<ShipmentBasicInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<ShipmentBasicInfo> orders) {
        this.orders = orders;
    }

    public ShipmentsCount getCount() {
        return count;
    }

    public void setCount(ShipmentsCount count) {
        this.count = count;
    }


}
