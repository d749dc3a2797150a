package com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank account the payouts go to, read by GetBankingInfo and sent to SaveBankingInfo (MCSP and
 * carrier). The two confirmation fields are only sent; the form fills them with the same values
 * as the account and routing numbers.
 */
public class BankingInfo {
    @SerializedName("bankName")
    @Expose
    private String BankName;
    @SerializedName("bankPhone")
    @Expose
    private String BankPhone;
    @SerializedName("bankAddress")
    @Expose
    private String BankAddress;
    @SerializedName("accountNumber")
    @Expose
    private String AccountNumber;
    @SerializedName("confirmAccountNumber")
    @Expose
    private String ConfirmAccountNumber;
    /**
     * Not asked for when the logged country is "eg", so it may be empty there.
     */
    @SerializedName("routingNumber")
    @Expose
    private String RoutingNumber;
    @SerializedName("confirmRoutingNumber")
    @Expose
    private String ConfirmRoutingNumber;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankPhone() {
        return BankPhone;
    }

    public void setBankPhone(String bankPhone) {
        BankPhone = bankPhone;
    }

    public String getBankAddress() {
        return BankAddress;
    }

    public void setBankAddress(String bankAddress) {
        BankAddress = bankAddress;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setConfirmAccountNumber(String confirmAccountNumber) {
        ConfirmAccountNumber = confirmAccountNumber;
    }

    public String getRoutingNumber() {
        return RoutingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        RoutingNumber = routingNumber;
    }

    public void setConfirmRoutingNumber(String confirmRoutingNumber) {
        ConfirmRoutingNumber = confirmRoutingNumber;
    }
}
