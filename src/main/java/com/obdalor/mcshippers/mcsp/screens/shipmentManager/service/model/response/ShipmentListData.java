/*
 * Response body for a shipment list request, holding the orders that ShipmentListFragment shows
 * and a count object, each exposed through a plain getter and setter.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response;

import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentsCount;

import java.util.List;

public class ShipmentListData {

    /**
     * Fields use capitalised names, which may match the response keys if the body is mapped by
     * field name; nothing in this class depends on that.
     */
    private List<ShipmentBasicInfo> Orders;

    private ShipmentsCount Count;


    public List<ShipmentBasicInfo> getOrders() {
        return Orders;
    }

    public void setOrders(List<ShipmentBasicInfo> orders) {
        Orders = orders;
    }

    public ShipmentsCount getCount() {
        return Count;
    }

    public void setCount(ShipmentsCount count) {
        Count = count;
    }
}
