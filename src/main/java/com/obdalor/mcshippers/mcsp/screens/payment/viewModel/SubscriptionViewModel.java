/*
 * Keeps the LiveData results of subscription requests for the payment screens: listing plans,
 * cancelling, and subscribing either with a stored payment method or with a nonce token. Each
 * setter asks the SubscriptionRepository singleton for a new LiveData and stores it in a field
 * that its getter returns. A getter therefore yields null until its setter runs, and a later call
 * swaps in a new LiveData that existing observers do not see. Five setters feed four fields
 * because the two cancel variants share one.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.InAppChargeProfileSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.SubscribeWithNonceToken;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlansData;
import com.obdalor.mcshippers.mcsp.screens.payment.service.repository.subscription.SubscriptionRepository;

public class SubscriptionViewModel extends AndroidViewModel {

    private MutableLiveData<AjaxResult<SubscriptionPlansData>> subscriptionPlans;
    private MutableLiveData<AjaxResult<SingleMessage>> cancelSubscriptionObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> subscribeFromStoredMethodObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> subscribeFromNonceTokenObservable;

    public SubscriptionViewModel(Application application) {
        super(application);
    }

    public void setSubscriptionPlans() throws Exception {
        this.subscriptionPlans = SubscriptionRepository.getInstance().getSubscriptionsPlans();
    }

    /**
     * Replaces whatever cancelSubscriptionObservable held, including a pending special-offer
     * result, so observers must re-attach after calling this.
     */
    public void setCancelSubscriptionObservable() throws Exception {
        cancelSubscriptionObservable = SubscriptionRepository.getInstance().cancelSubscription();
    }

    /**
     * Reports into the cancel LiveData, so the cancel observer handles the special offer's answer
     * too.
     */
    public void setCancelToUseSpecialOfferObservable() throws Exception {
        cancelSubscriptionObservable = SubscriptionRepository.getInstance().cancelToUseSpecialOffer();
    }

    public void setSubscribeFromStoredMethodObservable(InAppChargeProfileSubscription chargeProfileSubscription) throws Exception {
        this.subscribeFromStoredMethodObservable = SubscriptionRepository.getInstance().subscribeInAppWithStoredProfile(chargeProfileSubscription);
    }

    /**
     * The nonce-token path keeps its answer apart from the stored-method path, so a screen
     * observes the getter that matches the setter it called.
     */
    public void setSubscribeFromNonceTokenObservable(SubscribeWithNonceToken chargeProfileSubscription) throws Exception {
        this.subscribeFromNonceTokenObservable = SubscriptionRepository.getInstance().subscribeInApp(chargeProfileSubscription);
    }


    public MutableLiveData<AjaxResult<SubscriptionPlansData>> getSubscriptionPlans() {
        return subscriptionPlans;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSubscribeFromNonceTokenObservable() {
        return subscribeFromNonceTokenObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSubscribeFromStoredMethodObservable() {
        return subscribeFromStoredMethodObservable;
    }

    /**
     * Returns the LiveData from whichever cancel setter ran last.
     */
    public MutableLiveData<AjaxResult<SingleMessage>> getCancelSubscriptionObservable() {
        return cancelSubscriptionObservable;
    }
}
