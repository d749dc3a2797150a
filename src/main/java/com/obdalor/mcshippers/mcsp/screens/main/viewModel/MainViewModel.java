/*
 * Exposes each server operation of the main screen as a MutableLiveData obtained from the
 * MainRepository singleton. Each setter asks the repository for a fresh LiveData and stores it in
 * its own field, replacing any earlier one. The matching getter returns that stored field. A
 * getter therefore returns null until its setter has run, and observers attached to an earlier
 * instance don't see the results of a later call. Callers should call a setter and then observe
 * the getter's result each time. Checked exceptions from the repository propagate unchanged to the
 * caller.
 */
package com.obdalor.mcshippers.mcsp.screens.main.viewModel;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.CurrentProfileStatusData;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.UserLocation;
import com.obdalor.mcshippers.mcsp.screens.main.service.repository.MainRepository;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserAvailability;
import com.obdalor.mcshippers.mcsp.services.TrackerService;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    /**
     * Each field holds the LiveData from the most recent call of its setter, or null if that
     * setter has not run yet.
     */
    private MutableLiveData<AjaxResult<FirebaseUser>> signInWithCustomTokenObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveTokenObservable;
    private MutableLiveData<AjaxResult<Boolean>> currentStatusObservable;
    private MutableLiveData<AjaxResult<Boolean>> saveCurrentLocationObservable;
    private MutableLiveData<AjaxResult<Boolean>> saveMCSPFlagObservable;
    private MutableLiveData<AjaxResult<Boolean>> updateCurrentStatusObservable;
    private MutableLiveData<AjaxResult<List<TrackerService.CheckPoint>>> enRoutShipmentsObservable;
    private MutableLiveData<AjaxResult<UserLocation>> currentLocationObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguageObservable;
    private MutableLiveData<AjaxResult<SingleMessage>> updateAvailabilityObservable;
    private MutableLiveData<AjaxResult<Boolean>> checkUpdateObservable;
    private MutableLiveData<AjaxResult<CurrentProfileStatusData>> profileStatusObservable;

    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * Replaces the stored sign-in LiveData on each call. Observe
     * getSignInWithCustomTokenObservable again afterwards to see this call's result.
     */
    public void setSignInWithCustomTokenObservable(String specialToken) throws Exception {
        signInWithCustomTokenObservable = MainRepository.getInstance().signInWithCustomToken(specialToken);
    }

    public void setSaveTokenObservable(String fcmToken) throws Exception {
        saveTokenObservable = MainRepository.getInstance().saveToken(fcmToken);
    }

    public void setCurrentStatusObservable() throws Exception {
        currentStatusObservable = MainRepository.getInstance().getCurrentStatus();
    }

    /**
     * This boolean overload stores into updateCurrentStatusObservable.
     */
    public void setUpdateCurrentStatusObservable(boolean currentStatus) throws Exception {
        updateCurrentStatusObservable = MainRepository.getInstance().setCurrentStatus(currentStatus);
    }

    public void setSaveMCSPFlagObservable(boolean mcspFlag) throws Exception {
        saveMCSPFlagObservable = MainRepository.getInstance().saveMCSPFlag(mcspFlag);
    }

    /**
     * Passes the device Location object to the repository as is, without any conversion.
     */
    public void setSaveCurrentLocationObservable(Location deviceLocation) throws Exception {
        saveCurrentLocationObservable = MainRepository.getInstance().updateCurrentLocation(deviceLocation);
    }

    public void setCurrentLocationObservable() throws Exception {
        currentLocationObservable = MainRepository.getInstance().currentLocation();
    }

    public void setEnRoutShipmentsObservable() throws Exception {
        enRoutShipmentsObservable = MainRepository.getInstance().getEnRoutShipments();
    }

    public void setSaveUserLanguageObservable(String userLanguage) throws Exception {
        saveUserLanguageObservable = MainRepository.getInstance().saveUserLanguage(userLanguage);
    }

    /**
     * Despite sharing its name with the boolean overload, this overload stores into
     * updateAvailabilityObservable. That value is read through getUpdateAvailabilityObservable,
     * not getUpdateCurrentStatusObservable.
     */
    public void setUpdateCurrentStatusObservable(UserAvailability userAvailability) throws Exception {
        updateAvailabilityObservable = MainRepository.getInstance().updateAvailability(userAvailability);
    }

    /**
     * Sends the given version number to the repository's version-update check; the result is
     * stored in checkUpdateObservable.
     */
    public void setCheckUpdateObservable(long version) throws Exception {
        checkUpdateObservable = MainRepository.getInstance().checkVersionUpdate(version);
    }

    /**
     * Unlike the other setters, this one also returns the new LiveData, so it can be observed
     * without a separate getter call.
     */
    public MutableLiveData<AjaxResult<CurrentProfileStatusData>> setProfileStatusObservable() throws Exception {
        return profileStatusObservable = MainRepository.getInstance().getCurrentProfileStatus();
    }

    public MutableLiveData<AjaxResult<FirebaseUser>> getSignInWithCustomTokenObservable() {
        return signInWithCustomTokenObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveTokenObservable() {
        return saveTokenObservable;
    }

    public MutableLiveData<AjaxResult<Boolean>> getCurrentStatusObservable() {
        return currentStatusObservable;
    }

    public MutableLiveData<AjaxResult<Boolean>> getSaveCurrentLocationObservable() {
        return saveCurrentLocationObservable;
    }

    public MutableLiveData<AjaxResult<Boolean>> getSaveMCSPFlagObservable() {
        return saveMCSPFlagObservable;
    }

    public MutableLiveData<AjaxResult<Boolean>> getUpdateCurrentStatusObservable() {
        return updateCurrentStatusObservable;
    }

    public MutableLiveData<AjaxResult<List<TrackerService.CheckPoint>>> getEnRoutShipmentsObservable() {
        return enRoutShipmentsObservable;
    }

    public MutableLiveData<AjaxResult<UserLocation>> getCurrentLocationObservable() {
        return currentLocationObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getSaveUserLanguageObservable() {
        return saveUserLanguageObservable;
    }

    public MutableLiveData<AjaxResult<SingleMessage>> getUpdateAvailabilityObservable() {
        return updateAvailabilityObservable;
    }

    public MutableLiveData<AjaxResult<Boolean>> getCheckUpdateObservable() {
        return checkUpdateObservable;
    }

    public MutableLiveData<AjaxResult<CurrentProfileStatusData>> getProfileStatusObservable() {
        return profileStatusObservable;
    }
}
