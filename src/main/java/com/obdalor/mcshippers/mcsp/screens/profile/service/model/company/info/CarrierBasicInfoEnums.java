/*
 * Carries two lists of AbsEnum entries, one for transport modes and one for services, with getters
 * and setters that share the list references.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info;

import com.obdalor.mcshippers.mcsp.common.model.enums.AbsEnum;

import java.util.List;

public class CarrierBasicInfoEnums {

    private List<AbsEnum> transportModes;
    private List<AbsEnum> services;

    public List<AbsEnum> getTransportModes() {
        return transportModes;
    }

    public void setTransportModes(List<AbsEnum> transportModes) {
        this.transportModes = transportModes;
    }

    public List<AbsEnum> getServices() {
        return services;
    }

    public void setServices(List<AbsEnum> services) {
        this.services = services;
    }
}
