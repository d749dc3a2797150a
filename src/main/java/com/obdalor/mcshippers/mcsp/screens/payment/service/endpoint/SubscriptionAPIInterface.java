/*
 * Declares Retrofit endpoints for subscription plans and for subscribing or cancelling, each under
 * PATH relative to the Retrofit base URL. Every response is wrapped in AjaxResult. There are two
 * ways to subscribe: subscribeInAppWithStoredProfile sends an InAppChargeProfileSubscription, and
 * subscribe sends a SubscribeWithNonceToken. Both cancel calls are parameterless GETs.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.InAppChargeProfileSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.SubscribeWithNonceToken;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlansData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SubscriptionAPIInterface {

    String PATH = "Financial/Subscription/";


    @GET(PATH + "GetSubscriptionPlans")
    Call<AjaxResult<SubscriptionPlansData>> getSubscriptionPlans();

    /**
     * Sends an InAppChargeProfileSubscription body; the result comes back as a SingleMessage.
     */
    @POST(PATH + "SubscribeInAppWithStoredProfile")
    Call<AjaxResult<SingleMessage>> subscribeInAppWithStoredProfile(@Body InAppChargeProfileSubscription inAppChargeProfileSubscription);

    @POST(PATH + "Subscribe")
    Call<AjaxResult<SingleMessage>> subscribe(@Body SubscribeWithNonceToken subscribeWithNonceToken);

    @GET(PATH + "CancelSubscription")
    Call<AjaxResult<SingleMessage>> cancelSubscription();

    /**
     * The route segment is sent exactly as written in the annotation, so the server's route must
     * match that spelling.
     */
    @GET(PATH + "CancetToUseSpecialOffer")
    Call<AjaxResult<SingleMessage>> cancelToUseSpecialOffer();
}
