/*
 * Carries a start address, an end address and a list of Long IDs. The fields have no annotations,
 * so a Gson mapping under the default naming uses the capitalized names "StartPoint", "EndPoint"
 * and "IDs" as keys. Renaming a field therefore changes the JSON shape.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.optimizedRoute;

import com.obdalor.mcshippers.mcsp.models.shipment.common.ShipmentAddress;

import java.util.List;

public class OptimizedRouteQuery {

    private ShipmentAddress EndPoint;
    private List<Long> IDs;
    private ShipmentAddress StartPoint;

    public ShipmentAddress getEndPoint() {
        return EndPoint;
    }

    public void setEndPoint(ShipmentAddress endPoint) {
        EndPoint = endPoint;
    }

    public List<Long> getIDs() {
        return IDs;
    }

    public void setIDs(List<Long> IDs) {
        this.IDs = IDs;
    }

    public ShipmentAddress getStartPoint() {
        return StartPoint;
    }

    public void setStartPoint(ShipmentAddress startPoint) {
        StartPoint = startPoint;
    }
}
