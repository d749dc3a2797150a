/*
 * Gson model of a carrier: its name, company type, assigned truck and lists of company addresses
 * and contacts, read from the keys given in each SerializedName. Missing keys leave the matching
 * field null, so a missing list is null, not empty.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.carrierInformation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A JSON array becomes a list that Gson creates, and the getters return that same list.
 */
public class CarrierInfo {

    @SerializedName("assignedTruck")
    private AssignedTruck mAssignedTruck;
    @SerializedName("companyAddressLst")
    private List<CompanyAddress> mCompanyAddressLst;
    @SerializedName("companyContactLst")
    private List<CompanyContact> mCompanyContactLst;
    /**
     * Boxed Long, so null is possible when the key is missing.
     */
    @SerializedName("companyType")
    private Long mCompanyType;
    @SerializedName("name")
    private String mName;

    public AssignedTruck getAssignedTruck() {
        return mAssignedTruck;
    }

    public void setAssignedTruck(AssignedTruck AssignedTruck) {
        mAssignedTruck = AssignedTruck;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<CompanyAddress> getCompanyAddressLst() {
        return mCompanyAddressLst;
    }

    public void setCompanyAddressLst(List<CompanyAddress> CompanyAddressLst) {
        mCompanyAddressLst = CompanyAddressLst;
    }

    public List<CompanyContact> getCompanyContactLst() {
        return mCompanyContactLst;
    }

    public void setCompanyContactLst(List<CompanyContact> CompanyContactLst) {
        mCompanyContactLst = CompanyContactLst;
    }

    public Long getCompanyType() {
        return mCompanyType;
    }

    public void setCompanyType(Long CompanyType) {
        mCompanyType = CompanyType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String Name) {
        mName = Name;
    }

}
