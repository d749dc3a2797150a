/*
 * Response body for the shipments count request, holding a ShipmentsCount and a list of CustomEnum
 * call types.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.response;

import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentsCount;

import java.util.List;

public class ShipmentsCountData {
    private ShipmentsCount shipmentCount;
    private List<CustomEnum> callTypes;

    /**
     * The accessor is named getCount/setCount while the field is shipmentCount, so callers use
     * getCount even though the stored field has another name.
     */
    public ShipmentsCount getCount() {
        return shipmentCount;
    }

    public void setCount(ShipmentsCount shipmentCount) {
        this.shipmentCount = shipmentCount;
    }

    public List<CustomEnum> getCallTypes() {
        return callTypes;
    }

    public void setCallTypes(List<CustomEnum> callTypes) {
        this.callTypes = callTypes;
    }
}
