/*
 * Holds the option lists for the load board as five lists of enum entries: one list of AbsEnum and
 * four lists of CustomEnum. They are filled through setters and read back through getters. The
 * class carries no annotations, so a JSON mapper keys each list by its field name. A list stays
 * null until it is set or present in the input.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.loadBoardNeeds;

import com.obdalor.mcshippers.mcsp.common.model.enums.AbsEnum;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;

import java.util.List;

public class LoadBoardEnums {

    private List<AbsEnum> deliveryWideType;
    private List<CustomEnum> equipmentTypes;
    private List<CustomEnum> generalEquipment;
    private List<CustomEnum> loadTypes;
    private List<CustomEnum> specificEquipment;

    /**
     * Each getter hands out the stored list itself rather than a copy, so a caller that adds or
     * removes entries changes what every later reader sees.
     */
    public List<AbsEnum> getDeliveryWideType() {
        return deliveryWideType;
    }

    public void setDeliveryWideType(List<AbsEnum> deliveryWideType) {
        this.deliveryWideType = deliveryWideType;
    }

    public List<CustomEnum> getEquipmentTypes() {
        return equipmentTypes;
    }

    public void setEquipmentTypes(List<CustomEnum> equipmentTypes) {
        this.equipmentTypes = equipmentTypes;
    }

    public List<CustomEnum> getGeneralEquipment() {
        return generalEquipment;
    }

    public void setGeneralEquipment(List<CustomEnum> generalEquipment) {
        this.generalEquipment = generalEquipment;
    }

    public List<CustomEnum> getLoadTypes() {
        return loadTypes;
    }

    public void setLoadTypes(List<CustomEnum> loadTypes) {
        this.loadTypes = loadTypes;
    }

    public List<CustomEnum> getSpecificEquipment() {
        return specificEquipment;
    }

    public void setSpecificEquipment(List<CustomEnum> specificEquipment) {
        this.specificEquipment = specificEquipment;
    }
}
