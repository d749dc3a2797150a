/*
 * Groups a customer profile id with that customer's bank account and card payment profiles. The
 * fields have no @SerializedName, so when Gson reads this through PaymentProfilesData the JSON
 * keys must be exactly customerProfileID, bankAccounts and cards, and any list that is absent
 * stays null.
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

import java.util.List;

public class Profiles {
    private String customerProfileID;
    private List<BankPaymentProfile> bankAccounts;
    private List<CreditCardPaymentProfile> cards;

    public String getCustomerProfileID() {
        return customerProfileID;
    }

    public void setCustomerProfileID(String mCustomerProfileID) {
        this.customerProfileID = mCustomerProfileID;
    }

    public List<BankPaymentProfile> getBankAccounts() {
        return bankAccounts;
    }

    public void setBankAccounts(List<BankPaymentProfile> mBankAccounts) {
        this.bankAccounts = mBankAccounts;
    }

    public List<CreditCardPaymentProfile> getCards() {
        return cards;
    }

    public void setCards(List<CreditCardPaymentProfile> mCards) {
        this.cards = mCards;
    }
}
