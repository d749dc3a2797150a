/*
 * Declares asynchronous data operations, each returning a MutableLiveData of AjaxResult that an
 * implementation fills later, so callers observe the returned object instead of reading a value.
 * The operations cover push-token registration, Firebase custom-token sign-in, online status,
 * location, en-route checkpoints, language, availability, profile status and version checks. Every
 * method can also throw Exception when called, apart from errors reported through the result.
 */
package com.obdalor.mcshippers.mcsp.screens.main.service.repository;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.CurrentProfileStatusData;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.UserLocation;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserAvailability;
import com.obdalor.mcshippers.mcsp.services.TrackerService;

import java.util.List;

public interface IMainRepository {
    MutableLiveData<AjaxResult<SingleMessage>> saveToken(String token) throws Exception;

    MutableLiveData<AjaxResult<FirebaseUser>> signInWithCustomToken(String authToken) throws Exception;

    MutableLiveData<AjaxResult<List<TrackerService.CheckPoint>>> getEnRoutShipments() throws Exception;

    MutableLiveData<AjaxResult<Boolean>> saveMCSPFlag(boolean isMCSP) throws Exception;

    /**
     * MainRepository writes this flag and, on success, reports the written value back rather than
     * a fixed true.
     */
    MutableLiveData<AjaxResult<Boolean>> setCurrentStatus(boolean isOnline) throws Exception;
    MutableLiveData<AjaxResult<Boolean>> updateCurrentLocation(Location location) throws Exception;
    MutableLiveData<AjaxResult<UserLocation>> currentLocation() throws Exception;
    MutableLiveData<AjaxResult<Boolean>> getCurrentStatus() throws Exception;

    MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguage(String language) throws Exception;
    MutableLiveData<AjaxResult<SingleMessage>> updateAvailability(UserAvailability availability) throws Exception;

    /**
     * MainRepository compares this against a remotely stored version and sets the result again
     * each time that value changes.
     */
    MutableLiveData<AjaxResult<Boolean>> checkVersionUpdate(long versionCode) throws Exception;

    MutableLiveData<AjaxResult<CurrentProfileStatusData>> getCurrentProfileStatus() throws Exception;
}
