/*
 * Holds equipment totals and a list of Truck entries as plain fields with getters and setters.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.equipment;

import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;

import java.util.List;

public class EquipmentInfo {
    private long id;
    private long totalPowerUnit;
    private long avgAgePowerUnit;
    private long totalSatEq;
    private List<Truck> trucks;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public long getTotalPowerUnit() {
        return totalPowerUnit;
    }

    public void setTotalPowerUnit(long totalPowerUnit) {
        this.totalPowerUnit = totalPowerUnit;
    }

    public long getAvgAgePowerUnit() {
        return avgAgePowerUnit;
    }

    public void setAvgAgePowerUnit(long avgAgePowerUnit) {
        this.avgAgePowerUnit = avgAgePowerUnit;
    }

    public long getTotalSatEq() {
        return totalSatEq;
    }

    public void setTotalSatEq(long totalSatEq) {
        this.totalSatEq = totalSatEq;
    }

    public List<Truck> getTrucks() {
        return trucks;
    }

    /**
     * Stores the given list reference itself, so later changes made by the caller show through
     * getTrucks.
     */
    public void setTrucks(List<Truck> trucks) {
        this.trucks = trucks;
    }
}
