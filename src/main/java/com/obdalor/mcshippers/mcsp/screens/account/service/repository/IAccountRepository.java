/*
 * Defines the account operations that screens depend on, each returning a MutableLiveData that
 * will later carry an AjaxResult from the server. AccountRepository implements every method by
 * enqueuing a Retrofit call, so an implementation should hand back the LiveData immediately and
 * fill it when the response arrives. Every method declares a checked Exception, which obliges
 * callers to handle failures that occur while building the request. Tests or screens can supply
 * another implementation without touching the web service classes.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ConfirmEmailModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ForgetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.RegisterRequest;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ResendEmailModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ResetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.avaialbleLanaguage.AvailableLanguageData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.needs.UserNeedsData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.ConfirmPhoneData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.RequestCodeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.userCountry.UserCountryData;
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.model.PromoCodeModel;

import retrofit2.http.Body;

public interface IAccountRepository {
    /**
     * Returns the user needs data; the value appears in the LiveData only after the request
     * completes.
     */
    MutableLiveData<AjaxResult<UserNeedsData>> getNeeds() throws Exception ;
    MutableLiveData<AjaxResult<AuthToken>> login(LoginModel model) throws Exception ;
    MutableLiveData<AjaxResult<SingleMessage>> register(RegisterRequest newRegister) throws Exception ;
    /**
     * Parameter order is phone number first, then user id, and implementations must forward them
     * in that order.
     */
    MutableLiveData<AjaxResult<PhoneChangeData>> changePhone(String phoneNumber, String userId) throws Exception ;
    /**
     * Takes the profile id and the verification code that confirm a phone change.
     */
    MutableLiveData<AjaxResult<ConfirmPhoneData>> confirmPhone(String profileId, String code) throws Exception ;
    /**
     * Triggers delivery of a phone security code for the given id, ahead of confirmPhone.
     */
    MutableLiveData<AjaxResult<RequestCodeData>> requestPhoneSecurityCode(String id) throws Exception ;
    MutableLiveData<AjaxResult<SingleMessage>> forgetPassword( ForgetPasswordModel model) throws Exception ;
    MutableLiveData<AjaxResult<UserCountryData>> getUserCountry() throws Exception ;
    MutableLiveData<AjaxResult<AvailableLanguageData>> getAvailableLanguages() throws Exception ;

    /**
     * The three email and password methods below carry the request body model and deliver only a
     * single message.
     */
    MutableLiveData<AjaxResult<SingleMessage>> resendActivationEmail(@Body ResendEmailModel  model) throws  Exception;
    MutableLiveData<AjaxResult<SingleMessage>> confirmMail(@Body ConfirmEmailModel  model) throws  Exception;
    MutableLiveData<AjaxResult<SingleMessage>> resetPassword(@Body ResetPasswordModel model)  throws  Exception;
    /**
     * Returns the promo code as a PromoCodeModel from the invite-a-friend package rather than an
     * account response type.
     */
    MutableLiveData<AjaxResult<PromoCodeModel>> getPromoCode() throws  Exception;
}
