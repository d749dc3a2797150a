/*
 * Gson model of one carrier bid on a shipment request, linked by requestID, carrierID,
 * dispatcherID and truckID, with a nested BidActionsShortcuts telling which actions the bid
 * offers. Every field carries @Expose, so it still serializes when Gson is set to skip unexposed
 * fields. Accessors only copy values in and out; the class computes nothing, so the money fields
 * are never reconciled with each other here.
 */
package com.obdalor.mcshippers.mcsp.common.model.shipment.bid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bid {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("requestID")
    private long requestID;
    @Expose
    @SerializedName("carrierID")
    private long carrierID;
    @Expose
    @SerializedName("dispatcherID")
    private long dispatcherID;
    /**
     * bidValue, commission, totalWithoutCommission, shippingCost and otherCostTotal are
     * independent doubles; nothing here derives one from another, so a caller changing one must
     * update the others itself.
     */
    @Expose
    @SerializedName("bidValue")
    private double bidValue;
    /**
     * pickupDate and lmd stay raw strings in whatever format the server sends; nothing here parses
     * them.
     */
    @Expose
    @SerializedName("pickupDate")
    private String pickupDate;

    @Expose
    @SerializedName("carrierName")
    private String carrierName;

    @Expose
    @SerializedName("commission")
    private double commission;

    @Expose
    @SerializedName("totalWithoutCommission")
    private double totalWithoutCommission;

    @Expose
    @SerializedName("shippingCost")
    private double shippingCost;

    @Expose
    @SerializedName("otherCostTotal")
    private double otherCostTotal;

    /**
     * Stored as a primitive int, so a missing key leaves 0; see the two setStatus overloads below.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("lmd")
    private String lmd;

    /**
     * CarrierType and BidRank are ints that default to 0 when absent; their codes are not
     * interpreted here.
     */
    @Expose
    @SerializedName("carrierType")
    private int CarrierType;

    @Expose
    @SerializedName("bidRank")
    private int BidRank;

    @Expose
    @SerializedName("bidStatusStr")
    private String BidStatusStr;

    @Expose
    @SerializedName("companyLogo")
    private String CompanyLogo;

    @Expose
    @SerializedName("serviceDescription")
    private String ServiceDescription;

    /**
     * Read through isMCSP() and written through setIsMCSP(boolean); a missing key leaves false.
     */
    @Expose
    @SerializedName("isMCSP")
    private boolean isMCSP;

    /**
     * An int rather than a boolean, so any value the server sends is kept as is.
     */
    @Expose
    @SerializedName("notifyMe")
    private int notifyMe;


    /**
     * Package-private, unlike the other fields, so code in this package can reach it directly; it
     * is null when the key is absent, so check it before reading its flags.
     */
    @Expose
    @SerializedName("bidActionButtons")
    BidActionsShortcuts BidActionButtons;

    @Expose
    @SerializedName("truckID")
    private long truckID;

    public boolean isMCSP() {
        return isMCSP;
    }

    public void setIsMCSP(boolean MCSP) {
        isMCSP = MCSP;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRequestID() {
        return requestID;
    }

    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    public long getCarrierID() {
        return carrierID;
    }

    public void setCarrierID(long carrierID) {
        this.carrierID = carrierID;
    }

    public long getDispatcherID() {
        return dispatcherID;
    }

    public void setDispatcherID(long dispatcherID) {
        this.dispatcherID = dispatcherID;
    }

    public double getBidValue() {
        return bidValue;
    }

    public void setBidValue(double bidValue) {
        this.bidValue = bidValue;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getTotalWithoutCommission() {
        return totalWithoutCommission;
    }

    public void setTotalWithoutCommission(double totalWithoutCommission) {
        this.totalWithoutCommission = totalWithoutCommission;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    public double getOtherCostTotal() {
        return otherCostTotal;
    }

    /**
     * Boxes the int field, so it never returns null.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException; a call with an int
     * argument picks the setStatus(int) overload further down instead.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLmd() {
        return lmd;
    }

    public void setLmd(String lmd) {
        this.lmd = lmd;
    }

    public int getCarrierType() {
        return CarrierType;
    }

    public void setCarrierType(int carrierType) {
        CarrierType = carrierType;
    }


    public int getBidRank() {
        return BidRank;
    }

    public void setBidRank(int bidRank) {
        BidRank = bidRank;
    }

    public String getBidStatusStr() {
        return BidStatusStr;
    }

    public void setBidStatusStr(String bidStatusStr) {
        BidStatusStr = bidStatusStr;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public String getServiceDescription() {
        return ServiceDescription;
    }

    public void setOtherCostTotal(double otherCostTotal) {
        this.otherCostTotal = otherCostTotal;
    }

    public void setServiceDescription(String serviceDescription) {
        ServiceDescription = serviceDescription;
    }

    /**
     * Exact-match overload of the Integer setter above, taking primitives with no boxing step;
     * both write the same field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public BidActionsShortcuts getBidActionButtons() {
        return BidActionButtons;
    }

    public void setBidActionButtons(BidActionsShortcuts bidActionButtons) {
        BidActionButtons = bidActionButtons;
    }

    public long getTruckID() {
        return truckID;
    }

    public void setTruckID(long truckID) {
        this.truckID = truckID;
    }

    public int getNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(int notifyMe) {
        this.notifyMe = notifyMe;
    }

}
