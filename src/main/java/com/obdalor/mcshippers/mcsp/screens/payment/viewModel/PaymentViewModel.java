/*
 * Holds the LiveData results of payment-profile requests for a screen. Each setter asks the
 * PaymentProfileRepository singleton for a fresh LiveData and stores it, and the matching getter
 * hands it out for observing. A getter returns null until its setter has run, so callers set first
 * and then observe. Each later set replaces the stored LiveData, so observers still on the old one
 * get no further results.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;
import com.obdalor.mcshippers.mcsp.screens.payment.service.repository.profiles.PaymentProfileRepository;

public class PaymentViewModel extends AndroidViewModel {

    private MutableLiveData<AjaxResult<PaymentProfilesData>> paymentProfilesObservable;
    private MutableLiveData<AjaxResult<PaymentProfileData>> createPaymentProfileObservable;
    private MutableLiveData<AjaxResult<PaymentProfileData>> deletePaymentProfileObservable;

    public PaymentViewModel(Application application) {
        super(application);
    }

    /**
     * Exceptions from the repository call reach the caller unchanged, and the field then keeps its
     * previous value.
     */
    public void setPaymentProfilesObservable() throws Exception {
        this.paymentProfilesObservable = PaymentProfileRepository.getInstance().getUserPaymentProfiles();
    }

    public void setCreatePaymentProfileObservable(InAppPaymentProfile paymentProfile) throws Exception {
        createPaymentProfileObservable = PaymentProfileRepository.getInstance().createPaymentProfile(paymentProfile);
    }

    /**
     * The profileId goes to the repository as given; the delete result comes back in the same
     * AjaxResult<PaymentProfileData> shape as a create.
     */
    public void setDeletePaymentProfileObservable(String profileId) throws Exception {
        deletePaymentProfileObservable = PaymentProfileRepository.getInstance().deletePaymentProfile(profileId);
    }


    public MutableLiveData<AjaxResult<PaymentProfilesData>> getPaymentProfilesObservable() {
        return paymentProfilesObservable;
    }

    public MutableLiveData<AjaxResult<PaymentProfileData>> getDeletePaymentProfileObservable() {
        return deletePaymentProfileObservable;
    }

    public MutableLiveData<AjaxResult<PaymentProfileData>> getCreatePaymentProfileObservable() {
        return createPaymentProfileObservable;
    }

}
