/*
 * Connects account screens to the remote account and user web services through Retrofit. Each
 * method builds a service proxy from APIClient, enqueues one asynchronous call and returns a fresh
 * MutableLiveData. The inherited getGenericCallback is handed that same object to deliver the
 * AjaxResult later. Callers therefore observe the returned LiveData instead of reading a result
 * directly. The only state kept between calls is the lazily created singleton, and every request
 * gets its own LiveData, so results of separate calls never mix.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.account.service.endpoints.AccountAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.account.service.endpoints.UserAPIInterface;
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
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import retrofit2.Call;

public class AccountRepository  extends BaseRepository implements IAccountRepository {

    /**
     * Shared instance created on the first getInstance call and kept for the life of the process.
     */
    private static AccountRepository accountRepository;
    /**
     * Creates the repository only when the field is still null, so every later call returns the
     * same object.
     */
    public static AccountRepository getInstance() {
        if (accountRepository == null) {
            accountRepository = new AccountRepository();
        }
        return accountRepository;
    }


    @Override
    public MutableLiveData<AjaxResult<UserNeedsData>> getNeeds() throws Exception {
        // A new MutableLiveData starts with no value, so observers see nothing until the callback
        // stores the response.
        MutableLiveData<AjaxResult<UserNeedsData>> data = new MutableLiveData<>();
        UserAPIInterface apiInterface = APIClient.getClient().create(UserAPIInterface.class);
        Call<AjaxResult<UserNeedsData>> call = apiInterface.getNeeds();
        // enqueue returns at once and runs the request in the background, which is why the empty
        // LiveData is returned immediately and filled by the callback.
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<AuthToken>> login(LoginModel model) throws Exception {
        MutableLiveData<AjaxResult<AuthToken>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface = APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<AuthToken>> call = apiInterface.login(model);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> register( RegisterRequest newRegister) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        UserAPIInterface apiInterface =  APIClient.getClient().create(UserAPIInterface.class);
        Call<AjaxResult<SingleMessage>> call = apiInterface.register(newRegister);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<PhoneChangeData>> changePhone(String phoneNumber , String userId) throws Exception {
        MutableLiveData<AjaxResult<PhoneChangeData>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =  APIClient.getClient().create(AccountAPIInterface.class);
        // Arguments pass in the order phone number, then user id, so swapping them in a caller
        // still compiles but sends the values in the wrong places.
        Call<AjaxResult<PhoneChangeData>> call = apiInterface.changePhoneNumber(phoneNumber , userId);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public  MutableLiveData<AjaxResult<ConfirmPhoneData>> confirmPhone(String profileId, String code) throws Exception {
        MutableLiveData<AjaxResult<ConfirmPhoneData>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =  APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<ConfirmPhoneData>> call = apiInterface.confirmPhone(profileId, code);
        call.enqueue(getGenericCallback(data));
        return data;
    }
    @Override
    public MutableLiveData<AjaxResult<RequestCodeData>> requestPhoneSecurityCode(String id) throws Exception {
        MutableLiveData<AjaxResult<RequestCodeData >> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =  APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<RequestCodeData >> call = apiInterface.requestPhoneSecurityCode(id);
        call.enqueue(getGenericCallback(data));
        return data;
    }
    @Override
    public  MutableLiveData<AjaxResult<SingleMessage>> forgetPassword( ForgetPasswordModel model) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =  APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<SingleMessage>> call = apiInterface.forgetPassword(model);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<UserCountryData>> getUserCountry() throws Exception {
        MutableLiveData<AjaxResult<UserCountryData>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =   APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<UserCountryData>> call = apiInterface.getUserCountry();
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<AvailableLanguageData>> getAvailableLanguages() throws Exception {
        MutableLiveData<AjaxResult<AvailableLanguageData>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =   APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<AvailableLanguageData>> call = apiInterface.getAvailableLanguages();
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> resendActivationEmail(ResendEmailModel model) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =   APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<SingleMessage>> call = apiInterface.resendActivationEmail(model);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> confirmMail(ConfirmEmailModel model) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        UserAPIInterface apiInterface =    APIClient.getClient().create(UserAPIInterface.class);
        Call<AjaxResult<SingleMessage>> call = apiInterface.confirmMail(model);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> resetPassword(ResetPasswordModel model) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> data = new MutableLiveData<>();
        AccountAPIInterface apiInterface =    APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<SingleMessage>> call = apiInterface.resetPassword(model);
        call.enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<PromoCodeModel>> getPromoCode() throws Exception {
        MutableLiveData<AjaxResult<PromoCodeModel>>data= new MutableLiveData<>();
        AccountAPIInterface apiInterface = APIClient.getClient().create(AccountAPIInterface.class);
        Call<AjaxResult<PromoCodeModel>> call = apiInterface.getPromoCode();
        call.enqueue(getGenericCallback(data));
        return data;
    }

}
