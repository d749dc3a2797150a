/*
 * Carries one shipment as delivered in a list reply, mapped from JSON by Gson through the
 * @SerializedName keys. Gson writes the private fields directly by reflection, so the setters only
 * matter for code that builds or edits an instance by hand. Nested values such as bids, addresses,
 * pickup and delivery details and shortcut buttons are separate model types that Gson decodes
 * recursively. Dates, close times and trip mileage are kept as the reply's raw strings, so any
 * parsing or formatting happens in the code that reads them.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.models.shipment.common.Bid;
import com.obdalor.mcshippers.mcsp.models.shipment.common.Commodity;
import com.obdalor.mcshippers.mcsp.models.shipment.common.DeliveryDetails;
import com.obdalor.mcshippers.mcsp.models.shipment.common.PickupDetails;
import com.obdalor.mcshippers.mcsp.models.shipment.common.ShipmentAddress;
import com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails.ActionsShortcuts;
import com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails.CommodityDescription;

import java.util.List;

public class ShipmentBasicInfo {

    /**
     * Primitive numeric fields such as this one read as 0 when the reply omits the key, so a 0
     * cannot be told apart from a missing value.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("carrierDispatcherID")
    @Expose
    private long carrierDispatcherID;
    @SerializedName("assignedBid")
    @Expose
    private Bid assignedBid;
    @SerializedName("ownerDispatcherID")
    @Expose
    private long ownerDispatcherID;
    /**
     * Stays null, not an empty list, when the reply has no commodity key; callers must null-check
     * before iterating.
     */
    @SerializedName("commodity")
    @Expose
    private List<Commodity> commodity = null;
    @SerializedName("pickupAddress")
    @Expose
    private ShipmentAddress pickupAddress;
    @SerializedName("deliveryAddress")
    @Expose
    private ShipmentAddress deliveryAddress;
    /**
     * Kept as the raw integer code from the reply; no mapping to names happens in this class.
     */
    @SerializedName("loadType")
    @Expose
    private int loadType;
    /**
     * Boxed Boolean, unlike the primitive fields, so a missing or JSON null key leaves it null
     * rather than false; unboxing it in a condition then throws NullPointerException.
     */
    @SerializedName("isHazardous")
    @Expose
    private Boolean isHazardous;

    @SerializedName("totalWeight")
    @Expose
    private double totalWeight;
    @SerializedName("weightUnit")
    @Expose
    private int weightUnit;
    @SerializedName("diminsionUnit")
    @Expose
    private int diminsionUnit;
    /**
     * Numeric status code; statusStr beside it is a text value from the same reply, and nothing
     * here keeps the two in step.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("statusStr")
    @Expose
    private String statusStr;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;
    @SerializedName("no_Bids")
    @Expose
    private int noBids;

    @SerializedName("minBid")
    @Expose
    private double minBid;
    @SerializedName("no_Pieces")
    @Expose
    private int noPieces;
    @SerializedName("pickupDetails")
    @Expose
    private PickupDetails pickupDetails;
    @SerializedName("deliveryDetails")
    @Expose
    private DeliveryDetails deliveryDetails;
    @SerializedName("commodityDescription")
    @Expose
    private CommodityDescription commodityDescription;
    @SerializedName("pickupDate")
    @Expose
    private String pickupDate;
    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a String for a
     * string, a Double for a number, a map for an object, or null.
     */
    @SerializedName("confirmDeliveryDate")
    @Expose
    private Object confirmDeliveryDate;
    /**
     * Fields from here on use capitalised Java names while their JSON keys are lower camel case;
     * the annotations keep the mapping working, and the setters assign without this. because the
     * parameter names differ in case.
     */
    @SerializedName("shortcutActionButtons")
    @Expose
    private ActionsShortcuts ShortcutActionButtons;
    @SerializedName("tripMileage")
    @Expose
    private String TripMileage;
    /**
     * Separate from assignedBid: both hold the same Bid type and Gson fills each from its own key,
     * so they can differ or be null independently.
     */
    @SerializedName("myBid")
    @Expose
    private Bid MyBid;

    /**
     * closeTime, closeTimeSpan and confirmCloseTimeSpan stay as the reply's strings; no time or
     * duration parsing happens here.
     */
    @SerializedName("closeTime")
    @Expose
    private String CloseTime;

    @SerializedName("closeTimeSpan")
    @Expose
    private String CloseTimeSpan;


    @SerializedName("confirmCloseTimeSpan")
    @Expose
    private String ConfirmCloseTimeSpan;



    /**
     * The getters and setters only read and write the fields; none validates or copies, so a
     * returned list or nested object is the same instance held here.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCarrierDispatcherID() {
        return carrierDispatcherID;
    }

    public void setCarrierDispatcherID(long carrierDispatcherID) {
        this.carrierDispatcherID = carrierDispatcherID;
    }

    public long getOwnerDispatcherID() {
        return ownerDispatcherID;
    }

    public void setOwnerDispatcherID(long ownerDispatcherID) {
        this.ownerDispatcherID = ownerDispatcherID;
    }

    public List<Commodity> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    public ShipmentAddress getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(ShipmentAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public ShipmentAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ShipmentAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public Boolean getIsHazardous() {
        return isHazardous;
    }

    public void setIsHazardous(Boolean isHazardous) {
        this.isHazardous = isHazardous;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(int totalWeight) {
        this.totalWeight = totalWeight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getDiminsionUnit() {
        return diminsionUnit;
    }

    public void setDiminsionUnit(int diminsionUnit) {
        this.diminsionUnit = diminsionUnit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getNoBids() {
        return noBids;
    }

    public void setNoBids(int noBids) {
        this.noBids = noBids;
    }

    public int getNoPieces() {
        return noPieces;
    }

    public void setNoPieces(int noPieces) {
        this.noPieces = noPieces;
    }

    public double getMinBid() {
        return minBid;
    }

    public void setMinBid(int minBid) {
        this.minBid = minBid;
    }

    public Bid getAssignedBid() {
        return assignedBid;
    }

    public void setAssignedBid(Bid assignedBid) {
        this.assignedBid = assignedBid;
    }

    public PickupDetails getPickupDetails() {
        return pickupDetails;
    }

    public void setPickupDetails(PickupDetails pickupDetails) {
        this.pickupDetails = pickupDetails;
    }

    public DeliveryDetails getDeliveryDetails() {
        return deliveryDetails;
    }

    public void setDeliveryDetails(DeliveryDetails deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }

    public CommodityDescription getCommodityDescription() {
        return commodityDescription;
    }

    public void setCommodityDescription(CommodityDescription commodityDescription) {
        this.commodityDescription = commodityDescription;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Returns whatever type Gson chose for the raw value, so callers must check it with instanceof
     * before casting.
     */
    public Object getConfirmDeliveryDate() {
        return confirmDeliveryDate;
    }

    public void setConfirmDeliveryDate(Object confirmDeliveryDate) {
        this.confirmDeliveryDate = confirmDeliveryDate;
    }

    public ActionsShortcuts getShortcutActionButtons() {
        return ShortcutActionButtons;
    }

    public void setShortcutActionButtons(ActionsShortcuts shortcutActionButtons) {
        ShortcutActionButtons = shortcutActionButtons;
    }

    public String getTripMileage() {
        return TripMileage;
    }

    public void setTripMileage(String tripMileage) {
        TripMileage = tripMileage;
    }

    public Bid getMyBid() {
        return MyBid;
    }

    public void setMyBid(Bid myBid) {
        MyBid = myBid;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public String getCloseTimeSpan() {
        return CloseTimeSpan;
    }

    public void setCloseTimeSpan(String closeTimeSpan) {
        CloseTimeSpan = closeTimeSpan;
    }

    public String getConfirmCloseTimeSpan() {
        return ConfirmCloseTimeSpan;
    }

    public void setConfirmCloseTimeSpan(String confirmCloseTimeSpan) {
        ConfirmCloseTimeSpan = confirmCloseTimeSpan;
    }
}
