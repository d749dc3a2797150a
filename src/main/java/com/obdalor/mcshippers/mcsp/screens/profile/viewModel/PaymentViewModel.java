/*
 * Exposes payment-profile requests to a screen as LiveData: listing the user's profiles, fetching
 * one by id, and creating, updating or deleting one. Each setter asks PaymentProfileRepository for
 * a LiveData and stores it, and the matching getter returns that stored object, which is null
 * before the setter has run. Write calls yield a SingleMessage result, while read calls yield
 * profile data.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfileData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.PaymentProfilesData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.repository.payment.PaymentProfileRepository;

public class PaymentViewModel extends AndroidViewModel {

    /**
     * Each field is replaced on every call to its setter, so an observer must be attached to the
     * object the getter returns after that call.
     */
    private MutableLiveData<AjaxResult<PaymentProfilesData>> paymentProfilesObservable;
    private MutableLiveData<AjaxResult<PaymentProfileData>> paymentProfileByIdObservable;

    private MutableLiveData<AjaxResult<SingleMessage>> createPaymentProfileObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> updatePaymentProfileObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> deletePaymentProfileObservable;

    public PaymentViewModel(Application application) {
        super(application);
    }

    public void setPaymentProfilesObservable() throws Exception {
        paymentProfilesObservable = PaymentProfileRepository.getInstance().getUserPaymentProfiles();
    }

    /**
     * Profile ids are Strings here, unlike the long ids used for documents and trucks in
     * McspViewModel; the value is forwarded untouched.
     */
    public void setPaymentProfileByIdObservable(String id) throws Exception {
        paymentProfileByIdObservable = PaymentProfileRepository.getInstance().getPaymentProfile(id);
    }

    public void setCreatePaymentProfileObservable(InAppPaymentProfile paymentProfile) throws Exception {
        createPaymentProfileObservable = PaymentProfileRepository.getInstance().createPaymentProfile(paymentProfile);
    }

    /**
     * Create and update take the same InAppPaymentProfile type but fill separate fields, so a
     * pending create result is not overwritten by an update.
     */
    public void setUpdatePaymentProfileObservable(InAppPaymentProfile paymentProfile) throws Exception {
        updatePaymentProfileObservable = PaymentProfileRepository.getInstance().updatePaymentProfile(paymentProfile);
    }

    public void setDeletePaymentProfileObservable(String id) throws Exception {
        deletePaymentProfileObservable = PaymentProfileRepository.getInstance().deletePaymentProfile(id);
    }

    /**
     * Returns null if setPaymentProfilesObservable has not been called yet.
     */
    public MutableLiveData<AjaxResult<PaymentProfilesData>> getPaymentProfilesObservable() {
        return paymentProfilesObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getDeletePaymentProfileObservable() {
        return deletePaymentProfileObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getCreatePaymentProfileObservable() {
        return createPaymentProfileObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getUpdatePaymentProfileObservable() {
        return updatePaymentProfileObservable;
    }

    public MutableLiveData<AjaxResult<PaymentProfileData>> getPaymentProfileByIdObservable() {
        return paymentProfileByIdObservable;
    }

}
