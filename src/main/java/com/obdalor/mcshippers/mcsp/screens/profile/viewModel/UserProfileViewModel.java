/*
 * Backs a general user profile screen: loading and saving user info, uploading a profile photo,
 * and changing phone number, password and language. User info, phone and password go through
 * UserProfileRepository, while photo and language go through CommonProfileRepository. Each setter
 * stores the LiveData its repository returns, and its getter returns that stored object, so
 * callers set first, then get and observe. Getters return null until the matching setter has run.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.viewModel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.ChangePasswordModel;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfileData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.repository.common.CommonProfileRepository;
import com.obdalor.mcshippers.mcsp.screens.profile.service.repository.user.UserProfileRepository;

public class UserProfileViewModel extends AndroidViewModel {

    /**
     * The fields are not final: a repeated setter call swaps in the repository's returned object,
     * and earlier observers stay attached to the old one unless both are the same instance.
     */
    private MutableLiveData<AjaxResult<UserProfileData>> userInfoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveUserInfoObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveProfilePhotoObservable;

    private MutableLiveData<AjaxResult<PhoneChangeData>> phoneChangeObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> changePasswordObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguageObservable;

    public UserProfileViewModel(Application application) {
        super(application);
    }

    public void setUserInfoObservable() throws Exception {
        userInfoObservable = UserProfileRepository.getInstance().getUserInfo();
    }

    /**
     * Saving fills only saveUserInfoObservable; userInfoObservable keeps its earlier result until
     * setUserInfoObservable is called again.
     */
    public void setSaveUserInfoObservable(UserInfo userInfo) throws Exception {
        saveUserInfoObservable = UserProfileRepository.getInstance().saveUserInfo(userInfo);
    }

    public void setSaveProfilePhotoObservable(Uri photoUri) throws Exception {
        saveProfilePhotoObservable = CommonProfileRepository.getInstance().saveProfilePhoto(photoUri);
    }

    /**
     * The phone number and country code are passed to changePhone as two separate strings, in that
     * order, and nothing here joins or checks them.
     */
    public void setPhoneChangeObservable(String phoneNumber, String countryCode) throws Exception {
        phoneChangeObservable = UserProfileRepository.getInstance().changePhone(phoneNumber, countryCode);
    }

    /**
     * McspViewModel sends password changes through McspProfileRepository, while this class uses
     * UserProfileRepository.
     */
    public void setChangePasswordObservable(ChangePasswordModel passwordData) throws Exception {
        changePasswordObservable = UserProfileRepository.getInstance().changePassword(passwordData);
    }

    public void setSaveUserLanguageObservable(String language) throws Exception {
        saveUserLanguageObservable = CommonProfileRepository.getInstance().saveUserLanguage(language);
    }

    public MutableLiveData<AjaxResult<UserProfileData>> getUserInfoObservable() {
        return userInfoObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveUserInfoObservable() {
        return saveUserInfoObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveProfilePhotoObservable() {
        return saveProfilePhotoObservable;
    }

    public MutableLiveData<AjaxResult<PhoneChangeData>> getPhoneChangeObservable() {
        return phoneChangeObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getChangePasswordObservable() {
        return changePasswordObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveUserLanguageObservable() {
        return saveUserLanguageObservable;
    }

}
