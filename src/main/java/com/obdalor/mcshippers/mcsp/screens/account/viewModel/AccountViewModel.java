/*
 * Holds one LiveData per account request, fetched through the AccountRepository singleton: login,
 * registration, phone verification, the password and email flows, countries, languages and user
 * needs. Each set method asks the repository for a request and stores the LiveData it returns, and
 * the matching get method hands that stored object to a screen to observe. A getter returns null
 * until its setter has run. Each new setter call replaces the stored LiveData, so a screen must
 * observe the object it gets after the latest call. Repository exceptions are not caught and reach
 * the caller.
 */
package com.obdalor.mcshippers.mcsp.screens.account.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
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
import com.obdalor.mcshippers.mcsp.screens.account.service.repository.AccountRepository;

/**
 * As an AndroidViewModel it receives the Application and is kept across configuration changes, so
 * the stored LiveData outlive a recreated screen.
 */
public class AccountViewModel extends AndroidViewModel {

    /**
     * All fields start null and are assigned only by the set methods below.
     */
    private MutableLiveData<AjaxResult<AuthToken>> loginObservable;
    private MutableLiveData<AjaxResult<UserNeedsData>> userNeedsObservable;
    private MutableLiveData<AjaxResult<RequestCodeData>> requestPhoneCodeObservable;
    private MutableLiveData<AjaxResult<ConfirmPhoneData>> confirmPhoneObservable;
    private MutableLiveData<AjaxResult<PhoneChangeData>> changePhoneObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> forgetPasswordObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> registerObservable;
    private MutableLiveData<AjaxResult<UserCountryData>> userCountryObservable;
    private MutableLiveData<AjaxResult<AvailableLanguageData>> availableLanguageObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> confirmEmailObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> resendActivationEmailObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> resetPasswordObservable;

    public AccountViewModel(Application application) {
        super(application);
    }

    /**
     * Replaces any earlier needs LiveData; observers of the previous one do not receive this
     * request's result.
     */
    public void setUserNeedsObservable() throws Exception {
        userNeedsObservable = AccountRepository.getInstance().getNeeds();
    }

    /**
     * Example: if login is called twice and only the first returned LiveData is observed, the
     * second login result goes unseen.
     */
    public void setLoginObservable(LoginModel model) throws Exception {
        loginObservable = AccountRepository.getInstance().login(model);
    }

    public void setRegisterObservable(RegisterRequest model) throws Exception {
        registerObservable = AccountRepository.getInstance().register(model);
    }

    /**
     * Both numbers go to the repository as given; nothing is checked here.
     */
    public void setChangePhoneObservable(String oldPhone, String newPhone) throws Exception {
        changePhoneObservable = AccountRepository.getInstance().changePhone(oldPhone, newPhone);
    }

    public void setConfirmPhoneObservable(String phone, String code) throws Exception {
        confirmPhoneObservable = AccountRepository.getInstance().confirmPhone(phone, code);
    }

    public void setUserCountryObservable() throws Exception {
        userCountryObservable = AccountRepository.getInstance().getUserCountry();
    }

    public void setAvailableLanguageObservable() throws Exception {
        availableLanguageObservable = AccountRepository.getInstance().getAvailableLanguages();
    }

    /**
     * Must run before getRequestPhoneCodeObservable, which returns null otherwise.
     */
    public void setRequestPhoneCodeObservable(String phone) throws Exception {
        requestPhoneCodeObservable = AccountRepository.getInstance().requestPhoneSecurityCode(phone);
    }

    public void setForgetPasswordObservable(ForgetPasswordModel model) throws Exception {
        forgetPasswordObservable = AccountRepository.getInstance().forgetPassword(model);
    }

    /**
     * Forget-password, register, confirm-email and resend-email return the same SingleMessage
     * type, but each keeps its own field so their results do not mix.
     */
    public void setResetPasswordObservable(ResetPasswordModel model) throws Exception {
        resetPasswordObservable = AccountRepository.getInstance().resetPassword(model);
    }

    public void setResendActivationEmailObservable(ResendEmailModel model) throws Exception {
        resendActivationEmailObservable = AccountRepository.getInstance().resendActivationEmail(model);
    }

    public void setConfirmEmailObservable(ConfirmEmailModel model) throws Exception {
        confirmEmailObservable = AccountRepository.getInstance().confirmMail(model);
    }

    /**
     * Returns null if setUserNeedsObservable has not run, or threw before the assignment.
     */
    public MutableLiveData<AjaxResult<UserNeedsData>> getUserNeedsObservable() {
        return userNeedsObservable;
    }

    public MutableLiveData<AjaxResult<AuthToken>> getLoginObservable() {
        return loginObservable;
    }

    public MutableLiveData<AjaxResult<RequestCodeData>> getRequestPhoneCodeObservable() {
        return requestPhoneCodeObservable;
    }

    public MutableLiveData<AjaxResult<ConfirmPhoneData>> getConfirmPhoneObservable() {
        return confirmPhoneObservable;
    }

    public MutableLiveData<AjaxResult<PhoneChangeData>> getChangePhoneObservable() {
        return changePhoneObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getForgetPasswordObservable() {
        return forgetPasswordObservable;
    }


    /**
     * The register result stays available here across screen recreation until a new registration
     * replaces it.
     */
    public MutableLiveData<AjaxResult<SingleMessage>> getRegisterObservable() {
        return registerObservable;
    }

    /**
     * Overload that takes a ready LiveData instead of a model and stores it directly, with no
     * repository call; passing null makes getForgetPasswordObservable return null.
     */
    public void setForgetPasswordObservable(MutableLiveData<AjaxResult<SingleMessage>> forgetPasswordObservable) {
        this.forgetPasswordObservable = forgetPasswordObservable;
    }

    public MutableLiveData<AjaxResult<UserCountryData>> getUserCountryObservable() {
        return userCountryObservable;
    }

    public MutableLiveData<AjaxResult<AvailableLanguageData>> getAvailableLanguageObservable() {
        return availableLanguageObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getConfirmEmailObservable() {
        return confirmEmailObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getResendActivationEmailObservable() {
        return resendActivationEmailObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getResetPasswordObservable() {
        return resetPasswordObservable;
    }
}
