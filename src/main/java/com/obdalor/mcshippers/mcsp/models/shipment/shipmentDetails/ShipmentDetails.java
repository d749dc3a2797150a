/*
 * Holds the details of one shipment record as Gson reads it from JSON. Every field is bound by
 * @SerializedName to a key, and nested objects such as addresses, bids, equipment, trip, notes,
 * shortcut flags and shipping services are mapped into their own model classes; the accessors only
 * read or replace those fields. Several values arrive twice, as an int code and as a display
 * string (load type, status, weight unit, dimension unit), and the two are stored independently
 * with nothing keeping them in step. The class implements Serializable, so Java serialization of
 * an instance also serializes each non-null object it references.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.models.shipment.common.Bid;
import com.obdalor.mcshippers.mcsp.models.shipment.common.Commodity;
import com.obdalor.mcshippers.mcsp.models.shipment.common.DeliveryDetails;
import com.obdalor.mcshippers.mcsp.models.shipment.common.PickupDetails;
import com.obdalor.mcshippers.mcsp.models.shipment.common.ShipmentAddress;
import com.obdalor.mcshippers.mcsp.models.shipment.shippingServices.ShippingServices;

import java.io.Serializable;
import java.util.List;

/**
 * shipment details model
 */
public class ShipmentDetails implements Serializable{

    /**
     * The list fields start as null, and Gson leaves them null when the key is missing or null in
     * the JSON. So commodity, bids, claims and shipmentDocuments need a null check before
     * iterating; an empty JSON array gives an empty list instead.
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
    @SerializedName("equipment")
    @Expose
    private Equipment equipment;
    /**
     * loadType is an int code and loadTypeStr is its text form. Both stay at their defaults (0 and
     * null) when absent, and setting one does not change the other.
     */
    @SerializedName("loadType")
    @Expose
    private int loadType;
    @SerializedName("loadTypeStr")
    @Expose
    private String loadTypeStr;
    @SerializedName("isHazardous")
    @Expose
    private boolean isHazardous;
    /**
     * Fields typed Object, such as hazardousInfo, carrierDispatcherID, calculatedDHO,
     * calculatedDHD and confirmDeliveryDate, are filled by Gson's generic mapping. A JSON number
     * becomes a Double, a string a String, an object a map and an array a list. For example,
     * carrierDispatcherID sent as 42 comes back as the Double 42.0, not a long.
     */
    @SerializedName("hazardousInfo")
    @Expose
    private Object hazardousInfo;
    @SerializedName("expectedShipmentsPerMonth")
    @Expose
    private int expectedShipmentsPerMonth;
    /**
     * declaredValue and totalWeight are floats, so values are kept to about seven significant
     * digits; for example, 12345678.9 is stored as 12345679.0.
     */
    @SerializedName("declaredValue")
    @Expose
    private float declaredValue;
    /**
     * status holds the numeric state code and statusStr holds a text for it; this class never
     * derives one from the other.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("statusStr")
    @Expose
    private String statusStr;
    /**
     * creationDate, pickupDate and deliveryDate are kept as the raw strings from the JSON; no
     * parsing or format check happens in this class.
     */
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("shippingNotes")
    @Expose
    private ShippingNotes shippingNotes;
    /**
     * bids holds the list under key bids, while assignedBid is mapped separately from key
     * assignedBid. This class does not check that the assigned bid also appears in the list.
     */
    @SerializedName("bids")
    @Expose
    private List<Bid> bids = null;
    @SerializedName("totalWeight")
    @Expose
    private float totalWeight;
    @SerializedName("totalNumberofPieces")
    @Expose
    private int totalNumberofPieces;
    @SerializedName("confirmationNumber")
    @Expose
    private String confirmationNumber;
    /**
     * handlingUnit and freightClass are plain int codes whose meaning is not defined in this
     * class; an absent key leaves them at 0.
     */
    @SerializedName("handlingUnit")
    @Expose
    private int handlingUnit;
    @SerializedName("pickupDetails")
    @Expose
    private PickupDetails pickupDetails;
    @SerializedName("deliveryDetails")
    @Expose
    private DeliveryDetails deliveryDetails;
    @SerializedName("assignedBid")
    @Expose
    private Bid assignedBid;
    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;
    @SerializedName("loadNumber")
    @Expose
    private String loadNumber;
    @SerializedName("weightUnit")
    @Expose
    private int weightUnit;
    @SerializedName("weightUnitStr")
    @Expose
    private String weightUnitStr;
    @SerializedName("diminsionUnitStr")
    @Expose
    private String diminsionUnitStr;
    @SerializedName("diminsionUnit")
    @Expose
    private int diminsionUnit;
    @SerializedName("commodityDescription")
    @Expose
    private CommodityDescription commodityDescription;
    @SerializedName("freightClass")
    @Expose
    private int freightClass;
    /**
     * id is read as a long; when the key is absent or null it stays 0, which this class does not
     * treat specially.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("ownerDispatcherID")
    @Expose
    private long ownerDispatcherID;
    /**
     * ownerDispatcherID is a long, which stays 0 when the JSON sends null, but carrierDispatcherID
     * is an Object, so it can hold null or a Double.
     */
    @SerializedName("carrierDispatcherID")
    @Expose
    private Object carrierDispatcherID;
    /**
     * The field serviceType is bound to the capitalized key ServiceTypeStr, unlike the camel-case
     * keys around it. Gson matches keys with exact case, so a serviceTypeStr key would not fill
     * it.
     */
    @SerializedName("ServiceTypeStr")
    @Expose
    private String serviceType;
    @SerializedName("calculatedDHO")
    @Expose
    private Object calculatedDHO;
    @SerializedName("calculatedDHD")
    @Expose
    private Object calculatedDHD;
    @SerializedName("trip")
    @Expose
    private Trip trip;
    /**
     * pickupDate and deliveryDate come from their own keys, separate from the pickupDetails and
     * deliveryDetails objects; the two forms are not reconciled here.
     */
    @SerializedName("pickupDate")
    @Expose
    private String pickupDate;
    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;
    @SerializedName("confirmDeliveryDate")
    @Expose
    private Object confirmDeliveryDate;
    @SerializedName("claims")
    @Expose
    private List<Object> claims = null;
    @SerializedName("shipmentDocuments")
    @Expose
    private List<Object> shipmentDocuments = null;
    @SerializedName("shortcutActionButtons")
    @Expose
    private ActionsShortcuts ShortcutActionButtons;
    @SerializedName("shippingServices")
    @Expose
    private ShippingServices shippingServices;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerDispatcherID() {
        return ownerDispatcherID;
    }

    public void setOwnerDispatcherID(long ownerDispatcherID) {
        this.ownerDispatcherID = ownerDispatcherID;
    }

    /**
     * Returns the Gson-built value, which may be a Double rather than a long; check it with
     * instanceof Number before calling longValue.
     */
    public Object getCarrierDispatcherID() {
        return carrierDispatcherID;
    }

    public void setCarrierDispatcherID(Object carrierDispatcherID) {
        this.carrierDispatcherID = carrierDispatcherID;
    }

    /**
     * @return The commodity
     */
    public List<Commodity> getCommodity() {
        // Returns the stored list itself, not a copy, so changes made through it alter this
        // shipment.
        return commodity;
    }

    /**
     * @param commodity The commodity
     */
    public void setCommodity(List<Commodity> commodity) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here as well.
        this.commodity = commodity;
    }

    /**
     * @return The pickupAddress
     */
    public ShipmentAddress getPickupAddress() {
        return pickupAddress;
    }

    /**
     * @param pickupAddress The pickupAddress
     */
    public void setPickupAddress(ShipmentAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    /**
     * @return The deliveryAddress
     */
    public ShipmentAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * @param deliveryAddress The deliveryAddress
     */
    public void setDeliveryAddress(ShipmentAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * @return The equipment
     */
    public Equipment getEquipment() {
        return equipment;
    }

    /**
     * @param equipment The equipment
     */
    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    /**
     * @return The loadType
     */
    public int getLoadType() {
        return loadType;
    }

    /**
     * @param loadType The loadType
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    /**
     * @param loadTypeStr The loadTypeStr
     */
    public void setLoadTypeStr(String loadTypeStr) {
        this.loadTypeStr = loadTypeStr;
    }

    public String getLoadTypeStr() {
        return loadTypeStr;
    }

    /**
     * @return The isHazardous
     */
    public boolean isIsHazardous() {
        // The name isIsHazardous comes from putting is in front of the field name. hazardousInfo
        // is filled independently and may be null even when this flag is true.
        return isHazardous;
    }

    /**
     * @param isHazardous The isHazardous
     */
    public void setIsHazardous(boolean isHazardous) {
        this.isHazardous = isHazardous;
    }

    /**
     * @return The hazardousInfo
     */
    public Object getHazardousInfo() {
        return hazardousInfo;
    }

    /**
     * @param hazardousInfo The hazardousInfo
     */
    public void setHazardousInfo(Object hazardousInfo) {
        this.hazardousInfo = hazardousInfo;
    }

    /**
     * @return The expectedShipmentsPerMonth
     */
    public int getExpectedShipmentsPerMonth() {
        return expectedShipmentsPerMonth;
    }

    /**
     * @param expectedShipmentsPerMonth The expectedShipmentsPerMonth
     */
    public void setExpectedShipmentsPerMonth(int expectedShipmentsPerMonth) {
        this.expectedShipmentsPerMonth = expectedShipmentsPerMonth;
    }

    /**
     * @return The declaredValue
     */
    public float getDeclaredValue() {
        return declaredValue;
    }

    /**
     * @param declaredValue The declaredValue
     */
    public void setDeclaredValue(float declaredValue) {
        this.declaredValue = declaredValue;
    }

    /**
     * @return The status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return The statusStr
     */
    public String getStatusStr() {
        return statusStr;
    }

    /**
     * @param statusStr The statusStr
     */
    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * @return The creationDate
     */
    public String getCreationDate() {
        return creationDate;
    }

    /**
     * @param creationDate The creationDate
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @return The shippingNotes
     */
    public ShippingNotes getShippingNotes() {
        // Returns null when the JSON has no shippingNotes object, so a chained call such as
        // getShippingNotes().getCommodityCondition() needs a null check first.
        return shippingNotes;
    }

    /**
     * @param shippingNotes The shippingNotes
     */
    public void setShippingNotes(ShippingNotes shippingNotes) {
        this.shippingNotes = shippingNotes;
    }

    /**
     * @return The bids
     */
    public List<Bid> getBids() {
        return bids;
    }

    /**
     * @param bids The bids
     */
    public void setBids(List<Bid> bids) {
        this.bids = bids;
    }

    /**
     * @return The totalWeight
     */
    public float getTotalWeight() {
        return totalWeight;
    }

    /**
     * @param totalWeight The totalWeight
     */
    public void setTotalWeight(float totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * @return The totalNumberofPieces
     */
    public int getTotalNumberofPieces() {
        return totalNumberofPieces;
    }

    /**
     * @param totalNumberofPieces The totalNumberofPieces
     */
    public void setTotalNumberofPieces(int totalNumberofPieces) {
        this.totalNumberofPieces = totalNumberofPieces;
    }

    /**
     * @return The confirmationNumber
     */
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * @param confirmationNumber The confirmationNumber
     */
    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    /**
     * @return The handlingUnit
     */
    public int getHandlingUnit() {
        return handlingUnit;
    }

    /**
     * @param handlingUnit The handlingUnit
     */
    public void setHandlingUnit(int handlingUnit) {
        this.handlingUnit = handlingUnit;
    }

    /**
     * @return The pickupDetails
     */
    public PickupDetails getPickupDetails() {
        return pickupDetails;
    }

    /**
     * @param pickupDetails The pickupDetails
     */
    public void setPickupDetails(PickupDetails pickupDetails) {
        this.pickupDetails = pickupDetails;
    }

    /**
     * @return The deliveryDetails
     */
    public DeliveryDetails getDeliveryDetails() {
        return deliveryDetails;
    }

    /**
     * @param deliveryDetails The deliveryDetails
     */
    public void setDeliveryDetails(DeliveryDetails deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }

    /**
     * @return The assignedBid
     */
    public Bid getAssignedBid() {
        // Returns null when assignedBid is missing or null in the JSON.
        return assignedBid;
    }

    /**
     * @param assignedBid The assignedBid
     */
    public void setAssignedBid(Bid assignedBid) {
        this.assignedBid = assignedBid;
    }

    /**
     * @return The orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * @param orderNumber The orderNumber
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @return The loadNumber
     */
    public String getLoadNumber() {
        return loadNumber;
    }

    /**
     * @param loadNumber The loadNumber
     */
    public void setLoadNumber(String loadNumber) {
        this.loadNumber = loadNumber;
    }

    /**
     * @return The weightUnit
     */
    public int getWeightUnit() {
        return weightUnit;
    }

    /**
     * @param weightUnit The weightUnit
     */
    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * @return The weightUnitStr
     */
    public String getWeightUnitStr() {
        return weightUnitStr;
    }

    public void setDiminsionUnitStr(String diminsionUnitStr) {
        this.diminsionUnitStr = diminsionUnitStr;
    }

    public String getDiminsionUnitStr() {
        return diminsionUnitStr;
    }
    /**
     * @param weightUnitStr The weightUnitStr
     */
    public void setWeightUnitStr(String weightUnitStr) {
        this.weightUnitStr = weightUnitStr;
    }

    /**
     * @return The diminsionUnit
     */
    public int getDiminsionUnit() {
        return diminsionUnit;
    }

    /**
     * @param diminsionUnit The diminsionUnit
     */
    public void setDiminsionUnit(int diminsionUnit) {
        this.diminsionUnit = diminsionUnit;
    }

    /**
     * @return The commodityDescription
     */
    public CommodityDescription getCommodityDescription() {
        return commodityDescription;
    }

    /**
     * @param commodityDescription The commodityDescription
     */
    public void setCommodityDescription(CommodityDescription commodityDescription) {
        this.commodityDescription = commodityDescription;
    }

    /**
     * @return The freightClass
     */
    public int getFreightClass() {
        return freightClass;
    }

    /**
     * @param freightClass The freightClass
     */
    public void setFreightClass(int freightClass) {
        this.freightClass = freightClass;
    }

    /**
     * @return The serviceType
     */
    public String getServiceType() {
        // Returns the text read from key ServiceTypeStr; this class has no int code counterpart
        // for it.
        return serviceType;
    }

    /**
     * @param serviceType The serviceType
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return The calculatedDHO
     */
    public Object getCalculatedDHO() {
        return calculatedDHO;
    }

    /**
     * @param calculatedDHO The calculatedDHO
     */
    public void setCalculatedDHO(Object calculatedDHO) {
        this.calculatedDHO = calculatedDHO;
    }

    /**
     * @return The calculatedDHD
     */
    public Object getCalculatedDHD() {
        return calculatedDHD;
    }

    /**
     * @param calculatedDHD The calculatedDHD
     */
    public void setCalculatedDHD(Object calculatedDHD) {
        this.calculatedDHD = calculatedDHD;
    }

    /**
     * @return The trip
     */
    public Trip getTrip() {
        // Returns null when no trip object was present in the JSON.
        return trip;
    }

    /**
     * @param trip The trip
     */
    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    /**
     * @return The pickupDate
     */
    public String getPickupDate(){

        // Returns the pickup date text exactly as received, so callers that compare dates must
        // parse it themselves.
        return pickupDate;

    }

    /**
     * @param pickupDate The pickupDate
     */
    public void setPickupDate(String pickupDate){
        this.pickupDate = pickupDate;
    }

    /**
     * @return The deliveryDate
     */
    public String getDeliveryDate(){

        return deliveryDate;

    }

    /**
     * @param deliveryDate The deliveryDate
     */
    public void setDeliveryDate(String deliveryDate){
        this.deliveryDate = deliveryDate;
    }

    /**
     * @return The Object confirm DeliveryDate
     */
    public Object getConfirmDeliveryDate () {

        // The return type is Object because the field is typed Object. A JSON string arrives as a
        // String and a JSON null as null, so cast only after an instanceof check.
        return confirmDeliveryDate;

    }

    /**
     * @param confirmDeliveryDate The confirmDeliveryDate
     */
    public void setConfirmDeliveryDate (Object confirmDeliveryDate) {
        this.confirmDeliveryDate = confirmDeliveryDate;
    }

    /**
     * @return The claims
     */
    public List<Object> getClaims() {
        // Elements are generic Gson values (maps for JSON objects), not typed models, so each one
        // must be inspected before use.
        return claims;
    }

    /**
     * @param claims The claims
     */
    public void setClaims(List<Object> claims) {
        this.claims = claims;
    }

    /**
     * @return The shipmentDocuments
     */
    public List<Object> getShipmentDocuments() {
        return shipmentDocuments;
    }

    /**
     * @param shipmentDocuments The shipmentDocuments
     */
    public void setShipmentDocuments(List<Object> shipmentDocuments) {
        this.shipmentDocuments = shipmentDocuments;
    }

    /**
     * @return The Shipping services
     */
    public ShippingServices getShippingServices() {

        // Returns null when the shippingServices key is absent.
        return shippingServices;

    }

    /**
     * @param shippingServices The shippingServices
     */
    public void setShippingServices(ShippingServices shippingServices) {
        this.shippingServices = shippingServices;
    }

    public ActionsShortcuts getShortcutActionButtons() {
        // Returns null when shortcutActionButtons is absent. Callers reading a flag must check
        // this first, since null here is different from a flag set where every value is false.
        return ShortcutActionButtons;
    }

    public void setShortcutActionButtons(ActionsShortcuts shortcutActionButtons) {
        // Replaces the whole flag set; passing null makes getShortcutActionButtons return null.
        ShortcutActionButtons = shortcutActionButtons;
    }


}
