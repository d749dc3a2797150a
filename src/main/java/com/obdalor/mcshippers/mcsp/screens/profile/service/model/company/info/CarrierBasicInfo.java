/*
 * Holds a carrier's basic registration data: identifiers, names, founding value, flags and two
 * lists of numeric codes. Several fields are boxed (Long, Boolean) while their accessors use
 * primitives, so values are boxed on set and unboxed on get.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info;

import java.util.List;

public class CarrierBasicInfo {

    /**
     * Boxed fields start as null, so getID, getUsdotType, getOperationType and getIsHazMatCarrier
     * throw NullPointerException when they unbox a field whose setter has not yet run.
     */
    private Long id;
    private Long usdotType;
    private Long operationType;
    private String legalName;
    private String businessName;
    private String usdotNumber;
    private String mcNumber;
    private String nmftascac;
    private String fein;
    /**
     * Kept as a string; nothing here parses it.
     */
    private String companyFounded;
    private Boolean isHazMatCarrier;
    /**
     * Primitive, so it reads false until set; it is reached through isHaulMore62k and
     * setHaulMore62k rather than by its own name.
     */
    private boolean ishaul;
    /**
     * Both lists hold numeric codes and are stored and returned by reference with no copy, so
     * callers share one list.
     */
    private List<Long> transportationModes;
    private List<Long> services;

    public List<Long> getTransportationModes() {
        return transportationModes;
    }

    public void setTransportationModes(List<Long> transportationModes) {
        this.transportationModes = transportationModes;
    }

    public List<Long> getServices() {
        return services;
    }

    public void setServices(List<Long> services) {
        this.services = services;
    }

    /**
     * Returns a long by unboxing the Long field: after setID(5) it returns 5, but with no prior
     * setID it throws.
     */
    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getUsdotNumber() {
        return usdotNumber;
    }

    public void setUsdotNumber(String usdotNumber) {
        this.usdotNumber = usdotNumber;
    }

    public String getMcNumber() {
        return mcNumber;
    }

    public void setMcNumber(String mcNumber) {
        this.mcNumber = mcNumber;
    }

    public String getNmftascac() {
        return nmftascac;
    }

    public void setNmftascac(String nmftascac) {
        this.nmftascac = nmftascac;
    }

    public String getFein() {
        return fein;
    }

    public void setFein(String fein) {
        this.fein = fein;
    }

    public String getCompanyFounded() {
        return companyFounded;
    }

    public void setCompanyFounded(String companyFounded) {
        this.companyFounded = companyFounded;
    }

    public boolean getIsHazMatCarrier() {
        return isHazMatCarrier;
    }

    public void setIsHazMatCarrier(boolean hazMatCarrier) {
        isHazMatCarrier = hazMatCarrier;
    }

    public long getUsdotType() {
        return usdotType;
    }

    public void setUsdotType(long usdotType) {
        this.usdotType = usdotType;
    }

    public long getOperationType() {
        return operationType;
    }

    public void setOperationType(long operationType) {
        this.operationType = operationType;
    }

    public boolean isHaulMore62k() {
        return ishaul;
    }

    public void setHaulMore62k(boolean ishaul) {
        this.ishaul = ishaul;
    }
}
