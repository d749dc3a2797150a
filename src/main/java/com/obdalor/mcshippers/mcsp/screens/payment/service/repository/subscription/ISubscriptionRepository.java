/*
 * Declares the subscription operations: loading the plans, subscribing with a nonce token or with
 * a stored payment profile, cancelling the current subscription, and cancelling to use the special
 * offer. Every call returns a MutableLiveData the caller observes, and all but the plan lookup
 * report a SingleMessage.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.repository.subscription;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.InAppChargeProfileSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.SubscribeWithNonceToken;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlansData;

public interface ISubscriptionRepository {

    MutableLiveData<AjaxResult<SubscriptionPlansData>> getSubscriptionsPlans() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> subscribeInApp(SubscribeWithNonceToken mAppSubscribe) throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> subscribeInAppWithStoredProfile(InAppChargeProfileSubscription inAppChargeProfileSubscription) throws Exception;

    /**
     * Neither cancel call takes an argument.
     */
    MutableLiveData<AjaxResult<SingleMessage>> cancelSubscription() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> cancelToUseSpecialOffer() throws Exception;
}
