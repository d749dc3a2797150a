package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.equipment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Carrier/Profile/GetEquipmentInfo: the company's equipment with its trucks.
 */
public class EquipmentInfoData {

    /**
     * Null when the company has no equipment record; the trucks list then shows nothing.
     */
    @SerializedName("EquipmentInfo")
    @Expose
    private EquipmentInfo equipmentInfo;

    public EquipmentInfo getEquipmentInfo() {
        return equipmentInfo;
    }
}
