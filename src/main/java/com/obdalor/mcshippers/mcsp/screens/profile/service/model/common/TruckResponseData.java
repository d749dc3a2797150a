/*
 * Pairs one truck record with a list of CustomEnum entries, read from the keys "Truck" and
 * "TruckTypes", on top of the SingleMessage base. Both values arrive in the same message and are
 * reached through plain accessors.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;
import com.obdalor.mcshippers.mcsp.models.common.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;

import java.util.List;

public class TruckResponseData extends SingleMessage {

    @SerializedName("Truck")
    @Expose
    private Truck truck;
    /**
     * An absent key leaves this null, not an empty list.
     */
    @SerializedName("TruckTypes")
    @Expose
    private List<CustomEnum> truckTypes;

    public Truck getTruck() {
        return truck;
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
    }

    /**
     * Returns the stored list itself, so changes a caller makes are seen by every other holder of
     * this object.
     */
    public List<CustomEnum> getTruckTypes() {
        return truckTypes;
    }

    public void setTruckTypes(List<CustomEnum> truckTypes) {
        this.truckTypes = truckTypes;
    }
}
