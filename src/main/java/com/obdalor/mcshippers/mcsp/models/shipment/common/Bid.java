package com.obdalor.mcshippers.mcsp.models.shipment.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bid {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("requestID")
    @Expose
    private long requestID;
    @SerializedName("carrierID")
    @Expose
    private long carrierID;
    @SerializedName("dispatcherID")
    @Expose
    private long dispatcherID;
    @SerializedName("bidValue")
    @Expose
    private double bidValue;
    /**
     * Declared as Object, so Gson keeps whatever shape arrives: a map for a JSON object, a Double
     * for a number, a String, or null.
     */
    @SerializedName("carrierRate")
    @Expose
    private Object carrierRate;
    /**
     * Kept as the raw JSON text; no date parsing happens here.
     */
    @SerializedName("pickupDate")
    @Expose
    private String pickupDate;
    @SerializedName("carrierName")
    @Expose
    private String carrierName;
    @SerializedName("commission")
    @Expose
    private double commission;
    @SerializedName("totalWithoutCommission")
    @Expose
    private double totalWithoutCommission;
    @SerializedName("shippingCost")
    @Expose
    private double shippingCost;
    @SerializedName("otherCostTotal")
    @Expose
    private double otherCostTotal;
    /**
     * Free text, separate from the numeric otherCostTotal. Nothing here keeps the two in step.
     */
    @SerializedName("otherCost")
    @Expose
    private String otherCost;
    /**
     * For int fields, a null or missing key leaves 0. A fractional value such as 1.5 makes Gson
     * reject the whole response.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("bidRank")
    @Expose
    private int bidRank;

    /**
     * Kept as the raw string, not parsed.
     */
    @SerializedName("lmd")
    @Expose
    private String lmd;
    /**
     * Read as int here but as long in ShipmentDocument. A value above 2147483647 fails this parse.
     */
    @SerializedName("uid")
    @Expose
    private int uid;

    public Object getCarrierRate() {
        return carrierRate;
    }

    public void setCarrierRate(Object carrierRate) {
        this.carrierRate = carrierRate;
    }

    /**
     *
     * @return
     * The id
     */
    public long getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The requestID
     */
    public long getRequestID() {
        return requestID;
    }

    /**
     *
     * @param requestID
     * The requestID
     */
    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    /**
     *
     * @return
     * The carrierID
     */
    public long getCarrierID() {
        return carrierID;
    }

    /**
     *
     * @param carrierID
     * The carrierID
     */
    public void setCarrierID(long carrierID) {
        this.carrierID = carrierID;
    }

    /**
     *
     * @return
     * The dispatcherID
     */
    public long getDispatcherID() {
        return dispatcherID;
    }

    /**
     *
     * @param dispatcherID
     * The dispatcherID
     */
    public void setDispatcherID(long dispatcherID) {
        this.dispatcherID = dispatcherID;
    }

    /**
     *
     * @return
     * The bidValue
     */
    public double getBidValue() {
        return bidValue;
    }

    /**
     *
     * @param bidValue
     * The bidValue
     */
    public void setBidValue(double bidValue) {
        this.bidValue = bidValue;
    }

    /**
     *
     * @return
     * The pickupDate
     */
    public String getPickupDate() {
        return pickupDate;
    }

    /**
     *
     * @param pickupDate
     * The pickupDate
     */
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    /**
     *
     * @return
     * The carrierName
     */
    public String getCarrierName() {
        return carrierName;
    }

    /**
     *
     * @param carrierName
     * The carrierName
     */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     *
     * @return
     * The commission
     */
    public double getCommission() {
        return commission;
    }

    /**
     *
     * @param commission
     * The commission
     */
    public void setCommission(int commission) {
        // The int argument widens to double, so 12 is stored as 12.0. Gson writes the field
        // directly and can still store fractions.
        this.commission = commission;
    }

    /**
     *
     * @return
     * The totalWithoutCommission
     */
    public double getTotalWithoutCommission() {
        return totalWithoutCommission;
    }

    /**
     *
     * @param totalWithoutCommission
     * The totalWithoutCommission
     */
    public void setTotalWithoutCommission(int totalWithoutCommission) {
        // Same widening as setCommission: the int argument is stored as a double.
        this.totalWithoutCommission = totalWithoutCommission;
    }

    /**
     *
     * @return
     * The shippingCost
     */
    public double getShippingCost() {
        return shippingCost;
    }

    /**
     *
     * @param shippingCost
     * The shippingCost
     */
    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    /**
     *
     * @return
     * The otherCostTotal
     */
    public double getOtherCostTotal() {
        return otherCostTotal;
    }

    /**
     *
     * @param otherCostTotal
     * The otherCostTotal
     */
    public void setOtherCostTotal(int otherCostTotal) {
        // Same widening as setCommission: the int argument is stored as a double.
        this.otherCostTotal = otherCostTotal;
    }

    /**
     *
     * @return
     * The otherCost
     */
    public String getOtherCost() {
        return otherCost;
    }

    /**
     *
     * @param otherCost
     * The otherCost
     */
    public void setOtherCost(String otherCost) {
        this.otherCost = otherCost;
    }

    /**
     *
     * @return
     * The status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The lmd
     */
    public String getLmd() {
        return lmd;
    }

    /**
     *
     * @param lmd
     * The lmd
     */
    public void setLmd(String lmd) {
        this.lmd = lmd;
    }

    /**
     *
     * @return
     * The uid
     */
    public int getUid() {
        return uid;
    }

    /**
     *
     * @param uid
     * The uid
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     *
     * @return
     * The bidRank
     */
    public int getBidRank() {
        return bidRank;
    }

    /**
     *
     * @param bidRank
     * The bidRank
     */
    public void setBidRank(int bidRank) {
        this.bidRank = bidRank;
    }
}
