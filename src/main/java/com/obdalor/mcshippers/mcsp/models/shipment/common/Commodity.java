/*
 * Describes one item of freight as Gson reads and writes it: product, weight, dimensions,
 * handling-unit data, stacking, purchase order and freight class, each bound to a JSON key by
 * @SerializedName. Gson fills the fields directly, so the getters and setters serve only Java
 * callers and do not affect parsing. Boxed fields and primitive fields behave differently when a
 * key is missing, which matters to any code that reads them.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Commodity {
    @SerializedName("product")
    @Expose
    private String product;
    /**
     * Boxed Integer, so a missing or null weightValue stays null; assigning getWeightValue() to an
     * int unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("weightValue")
    @Expose
    private Integer weightValue;
    /**
     * The three dimensions are primitive doubles, so an absent key reads as 0.0 and cannot be told
     * apart from a real zero.
     */
    @SerializedName("length")
    @Expose
    private double length;
    @SerializedName("width")
    @Expose
    private double width;
    @SerializedName("height")
    @Expose
    private double height;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is absent.
     */
    @SerializedName("palletSlip")
    @Expose
    private Boolean palletSlip;
    /**
     * handlingUnit and handlingUnitStr are separate keys and neither is derived from the other
     * here, so a caller that changes one must set the other itself if both are sent.
     */
    @SerializedName("handlingUnit")
    @Expose
    private int handlingUnit;
    @SerializedName("handlingUnitNumber")
    @Expose
    private int handlingUnitNumber;
    @SerializedName("handlingUnitStr")
    @Expose
    private String handlingUnitStr;
    /**
     * Primitive boolean, so a missing stackable key reads as false.
     */
    @SerializedName("stackable")
    @Expose
    private boolean stackable;
    /**
     * Declared as Object, so Gson's default mapping applies: a JSON string becomes a String, a
     * number becomes a Double and an object becomes a map, so callers must check the type before
     * casting.
     */
    @SerializedName("purchaseOrderNumber")
    @Expose
    private Object purchaseOrderNumber;
    /**
     * Nullable like weightValue; null means the key was absent or null.
     */
    @SerializedName("freightClass")
    @Expose
    private Integer freightClass;

    /**
     *
     * @return
     * The product
     */
    public String getProduct() {
        return product;
    }

    /**
     *
     * @param product
     * The product
     */
    public void setProduct(String product) {
        this.product = product;
    }

    /**
     *
     * @return
     * The weightValue
     */
    public Integer getWeightValue() {
        return weightValue;
    }

    /**
     *
     * @param weightValue
     * The weightValue
     */
    public void setWeightValue(Integer weightValue) {
        this.weightValue = weightValue;
    }

    /**
     *
     * @return
     * The length
     */
    public double getLength() {
        return length;
    }

    /**
     *
     * @param length
     * The length
     */
    public void setLength(double length) {
        this.length = length;
    }

    /**
     *
     * @return
     * The width
     */
    public double getWidth() {
        return width;
    }

    /**
     *
     * @param width
     * The width
     */
    public void setWidth(double width) {
        this.width = width;
    }

    /**
     *
     * @return
     * The height
     */
    public double getHeight() {
        return height;
    }

    /**
     *
     * @param height
     * The height
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     *
     * @return
     * The palletSlip
     */
    public Boolean getPalletSlip() {
        return palletSlip;
    }

    /**
     *
     * @param palletSlip
     * The palletSlip
     */
    public void setPalletSlip(Boolean palletSlip) {
        this.palletSlip = palletSlip;
    }

    /**
     *
     * @return
     * The handlingUnit
     */
    public int getHandlingUnit() {
        return handlingUnit;
    }

    /**
     *
     * @param handlingUnit
     * The handlingUnit
     */
    public void setHandlingUnit(int handlingUnit) {
        this.handlingUnit = handlingUnit;
    }

    /**
     *
     * @return
     * The handlingUnitNumber
     */
    public int getHandlingUnitNumber() {
        return handlingUnitNumber;
    }

    /**
     *
     * @param handlingUnitNumber
     * The handlingUnitNumber
     */
    public void setHandlingUnitNumber(int handlingUnitNumber) {
        this.handlingUnitNumber = handlingUnitNumber;
    }

    /**
     *
     * @return
     * The handlingUnitStr
     */
    public String getHandlingUnitStr() {
        return handlingUnitStr;
    }

    /**
     *
     * @param handlingUnitStr
     * The handlingUnitStr
     */
    public void setHandlingUnitStr(String handlingUnitStr) {
        this.handlingUnitStr = handlingUnitStr;
    }

    /**
     *
     * @return
     * The stackable
     */
    public boolean getStackable() {
        return stackable;
    }

    /**
     *
     * @param stackable
     * The stackable
     */
    public void setStackable(boolean stackable) {
        this.stackable = stackable;
    }

    /**
     *
     * @return
     * The purchaseOrderNumber
     */
    public Object getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    /**
     *
     * @param purchaseOrderNumber
     * The purchaseOrderNumber
     */
    public void setPurchaseOrderNumber(Object purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    /**
     *
     * @return
     * The freightClass
     */
    public Integer getFreightClass() {
        return freightClass;
    }

    /**
     *
     * @param freightClass
     * The freightClass
     */
    public void setFreightClass(Integer freightClass) {
        this.freightClass = freightClass;
    }

}
