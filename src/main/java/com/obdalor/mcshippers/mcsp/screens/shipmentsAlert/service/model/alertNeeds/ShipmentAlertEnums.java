/*
 * Gson model holding the option lists that alert forms pick from: equipment types, load types and
 * alert intervals, each a list of CustomEnum entries read from the JSON key named in its
 * annotation.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.alertNeeds;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;

import java.util.List;

public class ShipmentAlertEnums {
    /**
     * Fields have no initializers, so a key missing from the JSON leaves its list null, and every
     * getter below can return null.
     */
    @SerializedName("equipmentTypes")
    private List<CustomEnum> mEquipmentTypes;

    @SerializedName("loadTypes")
    private List<CustomEnum> mLoadTypes;

    @SerializedName("shipmentAlertInterval")
    private List<CustomEnum> mShipmentAlertInterval;

    /**
     * No-argument constructor leaves all three lists null until Gson or the setters fill them.
     */
    public ShipmentAlertEnums() {
    }

    public List<CustomEnum> getEquipmentTypes() {
        return mEquipmentTypes;
    }

    public void setEquipmentTypes(List<CustomEnum> mEquipmentTypes) {
        this.mEquipmentTypes = mEquipmentTypes;
    }

    public List<CustomEnum> getLoadTypes() {
        return mLoadTypes;
    }

    public void setLoadTypes(List<CustomEnum> mLoadTypes) {
        this.mLoadTypes = mLoadTypes;
    }

    public List<CustomEnum> getShipmentAlertInterval() {
        return mShipmentAlertInterval;
    }

    public void setShipmentAlertInterval(List<CustomEnum> mShipmentAlertInterval) {
        this.mShipmentAlertInterval = mShipmentAlertInterval;
    }

}
