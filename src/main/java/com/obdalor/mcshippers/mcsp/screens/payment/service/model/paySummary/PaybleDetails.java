/*
 * Holds a cost breakdown and two payment flags mapped by Gson. The amounts are primitive floats,
 * so a missing key leaves them at 0. The flags are boxed Booleans that stay null when absent, so
 * callers must check for null before unboxing them.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySummary;

import com.google.gson.annotations.SerializedName;

public class PaybleDetails {
    /**
     * This is a String, unlike the float amounts below, so any arithmetic on it needs the caller
     * to parse it first.
     */
    @SerializedName("accessorialsCost")
    private String mAccessorialsCost;


    @SerializedName("bid")
    private float mBid;


    @SerializedName("currentBalance")
    private float mCurrentBalance;


    /**
     * getDueToPay returns null when the key was missing, and using that result directly as a
     * condition throws NullPointerException on unboxing. The same holds for mIsAlreadyPaid.
     */
    @SerializedName("dueToPay")
    private Boolean mDueToPay;


    @SerializedName("isAlreadyPaid")
    private Boolean mIsAlreadyPaid;


    @SerializedName("perLoadFees")
    private float mPerLoadFees;


    @SerializedName("shippingCost")
    private float mShippingCost;


    /**
     * Stored as received. Nothing in this class computes it from the other amounts, so it can
     * disagree with their sum.
     */
    @SerializedName("total")
    private float mTotal;


    public String getAccessorialsCost() {
        return mAccessorialsCost;
    }

    public void setAccessorialsCost(String mAccessorialsCost) {
        this.mAccessorialsCost = mAccessorialsCost;
    }

    public float getBid() {
        return mBid;
    }

    public void setBid(float mBid) {
        this.mBid = mBid;
    }

    public float getCurrentBalance() {
        return mCurrentBalance;
    }

    public void setCurrentBalance(float mCurrentBalance) {
        this.mCurrentBalance = mCurrentBalance;
    }

    public Boolean getDueToPay() {
        return mDueToPay;
    }

    public void setDueToPay(Boolean mDueToPay) {
        this.mDueToPay = mDueToPay;
    }

    public Boolean getIsAlreadyPaid() {
        return mIsAlreadyPaid;
    }

    public void setIsAlreadyPaid(Boolean mIsAlreadyPaid) {
        this.mIsAlreadyPaid = mIsAlreadyPaid;
    }

    public float getPerLoadFees() {
        return mPerLoadFees;
    }

    public void setPerLoadFees(float mPerLoadFees) {
        this.mPerLoadFees = mPerLoadFees;
    }

    public float getShippingCost() {
        return mShippingCost;
    }

    public void setShippingCost(float mShippingCost) {
        this.mShippingCost = mShippingCost;
    }

    public float getTotal() {
        return mTotal;
    }

    public void setTotal(float mTotal) {
        this.mTotal = mTotal;
    }
}
