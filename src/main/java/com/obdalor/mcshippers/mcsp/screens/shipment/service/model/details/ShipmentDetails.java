/*
 * Holds the full detail of one shipment: status, load data, driver and equipment, bids, the
 * shipment-level action flags and the ordered list of legs. Most members only store values. A
 * group of index finders walk shipmentLegList in order and return the position of the first leg
 * whose ActionsShortcuts has a given flag set, or 0 when none does. getTotalDrops and
 * getTotalPickups either return a stored positive count or count pickup legs against all other
 * legs, storing both counts as they go. As a result, what they return depends on call order and on
 * what the setters left.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details;

import com.obdalor.mcshippers.mcsp.common.model.shipment.bid.Bid;

import java.util.List;

public class ShipmentDetails {
    private long id;
    /**
     * status is numeric and statusStr is its text form. They are set separately, and nothing here
     * keeps them in step.
     */
    private long status;
    private String statusStr;
    private String loadNumber;
    private String totalWeight;
    private String loadType;
    private List<String> requiredServices;
    private List<ShipmentLeg> shipmentLegList;
    private String tripDistance;
    private String tripDuration;
    /**
     * A single Bid kept apart from the bids list; nothing here checks that it appears in that
     * list.
     */
    private Bid assignedBidObj;
    private long carrierDispatcherID;
    /**
     * Flags for the whole shipment. The leg index finders below ignore these and read each leg's
     * own ActionsShortcuts instead.
     */
    private ActionsShortcuts shortcutActionButtons;
    private String confirmCloseTime;
    private String equipType;
    private boolean isSoloDriver;
    private String commodityCondition;
    private boolean commodityFragility;
    private String loadTemperature;
    private int pickupTimeTolerance;
    private String driverName;
    private String driverPhone;
    private String trailerNumber;
    private String truckNumer;
    /**
     * totalDrops and totalPickups act as cached counts: a value above 0 is returned as is, while 0
     * makes the getter recount from shipmentLegList.
     */
    private int totalDrops;
    private int totalPickups;
    private String handlingInstructions;
    private List<Bid> bids;
    private String responsiblePartyName;
    private String responsiblePartyPhone;
    private int checkLoadType;
    private String countryIso;
    private String shipperDocURL;


    public long getID() {
        return id;
    }

    public void setID(long ID) {
        this.id = ID;
    }

    public String getLoadNumber() {
        return loadNumber;
    }

    public void setLoadNumber(String loadNumber) {
        this.loadNumber = loadNumber;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public List<String> getRequiredServices() {
        return requiredServices;
    }

    public void setRequiredServices(List<String> requiredServices) {
        this.requiredServices = requiredServices;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    public String getTripDuration() {
        return tripDuration;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public Bid getAssignedBidObj() {
        return assignedBidObj;
    }

    public void setAssignedBidObj(Bid assignedBidObj) {
        this.assignedBidObj = assignedBidObj;
    }

    public List<ShipmentLeg> getShipmentLegList() {
        return shipmentLegList;
    }

    public void setShipmentLegList(List<ShipmentLeg> shipmentLegList) {
        this.shipmentLegList = shipmentLegList;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public ActionsShortcuts getShortcutActionButtons() {
        return shortcutActionButtons;
    }

    public void setShortcutActionButtons(ActionsShortcuts shortcutActionButtons) {
        this.shortcutActionButtons = shortcutActionButtons;
    }

    public long getCarrierDispatcherID() {
        return carrierDispatcherID;
    }

    public void setCarrierDispatcherID(long carrierDispatcherID) {
        this.carrierDispatcherID = carrierDispatcherID;
    }

    public String getConfirmCloseTime() {
        return confirmCloseTime;
    }

    public void setConfirmCloseTime(String confirmCloseTime) {
        this.confirmCloseTime = confirmCloseTime;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    /**
     * The field and the getter share the name isSoloDriver, while the setter is named
     * setSoloDriver.
     */
    public boolean isSoloDriver() {
        return isSoloDriver;
    }

    public void setSoloDriver(boolean soloDriver) {
        isSoloDriver = soloDriver;
    }

    public String getCommodityCondition() {
        return commodityCondition;
    }

    public void setCommodityCondition(String commodityCondition) {
        this.commodityCondition = commodityCondition;
    }

    public boolean isCommodityFragility() {
        return commodityFragility;
    }

    public void setCommodityFragility(boolean commodityFragility) {
        this.commodityFragility = commodityFragility;
    }

    public String getLoadTemperature() {
        return loadTemperature;
    }

    public void setLoadTemperature(String loadTemperature) {
        this.loadTemperature = loadTemperature;
    }

    public int getPickupTimeTolerance() {
        return pickupTimeTolerance;
    }

    public void setPickupTimeTolerance(int pickupTimeTolerance) {
        this.pickupTimeTolerance = pickupTimeTolerance;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public String getTruckNumer() {
        return truckNumer;
    }

    public void setTruckNumer(String truckNumer) {
        this.truckNumer = truckNumer;
    }

    public void setTotalDrops(int totalDrops) {
        this.totalDrops = totalDrops;
    }

    public void setTotalPickups(int totalPickups) {
        this.totalPickups = totalPickups;
    }

    public String getHandlingInstructions() {
        return handlingInstructions;
    }

    public void setHandlingInstructions(String handlingInstructions) {
        this.handlingInstructions = handlingInstructions;
    }

    public List<Bid> getBids() {
        return bids;
    }

    public void setBids(List<Bid> bids) {
        this.bids = bids;
    }

    /**
     * Scans legs from index 0 and returns the first one whose flags offer confirm-pickup. A result
     * of 0 means either that leg 0 matched or that no leg did; the value alone cannot tell these
     * apart. shipmentLegList and each scanned leg's shortcutActionButtons must be non-null, or a
     * NullPointerException is thrown.
     */
    public int getPickupShipmentLegIndex() {
        for (int i = 0; i < shipmentLegList.size(); i++) {
            if (shipmentLegList.get(i).getShortcutActionButtons().isConfirmPickupButton()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same scan as getPickupShipmentLegIndex, but for the delivered-by-carrier flag. With legs
     * [pickup, drop A, drop B] where only drop B has the flag set, it returns 2.
     */
    public int getConfirmDeliveryShipmentLegIndex() {
        for (int i = 0; i < shipmentLegList.size(); i++) {
            if (shipmentLegList.get(i).getShortcutActionButtons().isDeliveredByCarrierButton()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first leg offering add-claim, falling back to 0 as above.
     */
    public int getFillClaimShipmentLegIndex() {
        // isAddClaimButton reads the field filled from the JSON key addCliamButton.
        for (int i = 0; i < shipmentLegList.size(); i++) {
            if (shipmentLegList.get(i).getShortcutActionButtons().isAddClaimButton()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first leg showing any of the four flags, so a leg is skipped only when all four
     * are false. For example, no flags on leg 0 and arrived-at-delivery on leg 1 gives 1, and no
     * flags on any leg gives 0.
     */
    public int getNextShipmentLegIndex() {
        for (int i = 0; i < shipmentLegList.size(); i++) {
            ShipmentLeg leg = shipmentLegList.get(i);
            ActionsShortcuts shortcutActionButtons = leg.getShortcutActionButtons();
            if (shortcutActionButtons.isArrivedPickupPointButton() ||
                    shortcutActionButtons.isConfirmPickupButton() ||
                    shortcutActionButtons.isArrivedDeliveryPointButton() ||
                    shortcutActionButtons.isDeliveredByCarrierButton()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A positive totalDrops, whether from setTotalDrops or an earlier count, is returned at once
     * without reading the legs.
     */
    public int getTotalDrops() {
        if (totalDrops > 0) {
            return totalDrops;
        }
        // Only totalPickups is reset before counting. totalDrops is at most 0 at this point, and
        // the loop adds to it.
        totalPickups = 0;
        for (int i = 0; i < shipmentLegList.size(); i++) {
            // addressType is compared to "pickup" ignoring case; any other value counts as a drop,
            // and a null addressType throws. With legs pickup, Pickup, delivery, the loop ends
            // with totalPickups 2 and totalDrops 1 and returns 1; a later getTotalPickups then
            // returns the stored 2.
            if (shipmentLegList.get(i).getAddressType().equalsIgnoreCase("pickup")) {
                totalPickups = totalPickups + 1;
            } else {
                totalDrops = totalDrops + 1;
            }
        }
        // If no leg is a drop, totalDrops stays 0, so every call repeats the count.
        return totalDrops;
    }

    /**
     * Mirrors getTotalDrops: a positive totalPickups is returned directly. Otherwise totalDrops is
     * zeroed, replacing any value set through setTotalDrops, and both counts are rebuilt.
     */
    public int getTotalPickups() {
        if (totalPickups > 0) {
            return totalPickups;
        }
        totalDrops = 0;
        for (int i = 0; i < shipmentLegList.size(); i++) {
            if (shipmentLegList.get(i).getAddressType().equalsIgnoreCase("pickup")) {
                totalPickups = totalPickups + 1;
            } else {
                totalDrops = totalDrops + 1;
            }
        }
        return totalPickups;
    }

    public String getResponsiblePartyName() {
        return responsiblePartyName;
    }

    public void setResponsiblePartyName(String responsiblePartyName) {
        this.responsiblePartyName = responsiblePartyName;
    }

    public String getResponsiblePartyPhone() {
        return responsiblePartyPhone;
    }

    public void setResponsiblePartyPhone(String responsiblePartyPhone) {
        this.responsiblePartyPhone = responsiblePartyPhone;
    }

    public int getCheckLoadType() {
        return checkLoadType;
    }

    public void setCheckLoadType(int checkLoadType) {
        this.checkLoadType = checkLoadType;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public String getShipperDocURL() {
        return shipperDocURL;
    }

    public void setShipperDocURL(String shipperDocURL) {
        this.shipperDocURL = shipperDocURL;
    }
}
