/*
 * Implements IMainRepository as a lazily created singleton over three back ends: Firebase
 * Authentication, the Firebase Realtime Database and REST calls built through APIClient. Each
 * method creates a fresh MutableLiveData, starts asynchronous work and returns at once; a callback
 * sets the value later. Database methods first obtain a token through the inherited
 * getFbUserToken, stop at unAuthorizedHandler when it is empty, and build per-user paths from the
 * UID in PrefData.authToken. REST methods hand their live data to the inherited
 * getGenericCallback. Besides the singleton, the only shared state is versionListener, which
 * checkVersionUpdate swaps on each call.
 */
package com.obdalor.mcshippers.mcsp.screens.main.service.repository;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.service.endpoints.AccountAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.FcmTokenDto;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.CurrentProfileStatusData;
import com.obdalor.mcshippers.mcsp.screens.main.service.models.UserLocation;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.UserProfileAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserAvailability;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserLanguage;
import com.obdalor.mcshippers.mcsp.services.TrackerService;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainRepository extends BaseRepository implements IMainRepository {
    /**
     * Set on the first getInstance call and returned to every later caller.
     */
    private static MainRepository mainRepository = null;
    /** The version listener of the last checkVersionUpdate, removed before the next one is added. */
    private ValueEventListener versionListener;

    public static MainRepository getInstance() {
        if (mainRepository == null) {
            mainRepository = new MainRepository();
        }
        return mainRepository;
    }

    /**
     * Fetches the current FCM registration token, then posts it with the passed device id to the
     * account API. Only a successful fetch reaches the server call, and the generic callback fills
     * the returned live data.
     */
    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveToken(String deviceId) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> mutableLiveData = new MutableLiveData<>();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String token = task.getResult();
                        FcmTokenDto dto = new FcmTokenDto();
                        dto.setDeviceID(deviceId);
                        dto.setToken(token);
                        dto.setDeviceType(2);
                        // The service proxy is created from the shared client on each call.
                        AccountAPIInterface service = APIClient.getClient().create(AccountAPIInterface.class);
                        service.saveFcmToken(dto).enqueue(getGenericCallback(mutableLiveData));
                    }
                });
        return mutableLiveData;
    }

    /**
     * Signs in to Firebase with a custom token and reports the signed-in user. One AjaxResult
     * instance is shared by both listeners below, and Task listeners added without an executor run
     * on the main thread, which setValue requires.
     */
    @Override
    public MutableLiveData<AjaxResult<FirebaseUser>> signInWithCustomToken(String authToken) throws Exception {
        MutableLiveData<AjaxResult<FirebaseUser>> mutableLiveData = new MutableLiveData<>();
        AjaxResult<FirebaseUser> ajaxResult = new AjaxResult<>();
        FBHelper.Auth().signInWithCustomToken(authToken)
                .addOnCompleteListener(task -> {
                    try {
                        if (task.isSuccessful()) {
                            // After a successful sign-in, the Auth instance's current user is the
                            // newly signed-in user, so it is read from there.
                            ajaxResult.setServerParams(FBHelper.Auth().getCurrentUser());
                            mutableLiveData.setValue(ajaxResult);
                            // Returning here keeps the failure message below from being written
                            // onto the success result.
                            return;
                        }
                        ajaxResult.setErrorMessage("Authentication failed.");
                        mutableLiveData.setValue(ajaxResult);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ajaxResult.setErrorMessage("Server error - please contact us.");
                        mutableLiveData.setValue(ajaxResult);
                    }
                }).addOnFailureListener(e -> {
                    ajaxResult.setErrorMessage("Server error - please contact us.");
                    mutableLiveData.setValue(ajaxResult);
                });
        return mutableLiveData;
    }

    /**
     * Reads users/<uid>/enRoutShipments once and converts each child node into a
     * TrackerService.CheckPoint in snapshot order; for example, three child nodes give a
     * three-element list.
     */
    @Override
    public MutableLiveData<AjaxResult<List<TrackerService.CheckPoint>>> getEnRoutShipments() throws Exception {
        MutableLiveData<AjaxResult<List<TrackerService.CheckPoint>>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(token -> {
            try {
                AjaxResult<List<TrackerService.CheckPoint>> ajaxResult = new AjaxResult<>();
                // TextUtils.isEmpty treats null and empty alike; either skips the database read
                // and leaves reporting to unAuthorizedHandler.
                if (TextUtils.isEmpty(token)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                // For a UID of u1 the path is users/u1/enRoutShipments. The UID comes from
                // PrefData, not from the token just fetched.
                FirebaseDatabase.getInstance().getReference().child("users/" + PrefData.authToken.getUID() + "/enRoutShipments")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // A missing node still sets the value, with no server params, so
                                // observers are notified either way.
                                if (dataSnapshot.exists()) {
                                    List<TrackerService.CheckPoint> checkPoints = new ArrayList<>();
                                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                                        TrackerService.CheckPoint checkPoint = item.getValue(TrackerService.CheckPoint.class);
                                        checkPoints.add(checkPoint);
                                    }
                                    ajaxResult.setServerParams(checkPoints);
                                }
                                mutableLiveData.setValue(ajaxResult);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                ajaxResult.setErrorMessage(databaseError.getMessage());
                                mutableLiveData.setValue(ajaxResult);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Writes the flag to users/<uid>/isMCSP and reports true once the write succeeds, otherwise an
     * error message.
     */
    @Override
    public MutableLiveData<AjaxResult<Boolean>> saveMCSPFlag(boolean isMCSP) throws Exception {
        MutableLiveData<AjaxResult<Boolean>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(authToken -> {
            try {
                AjaxResult<Boolean> ajaxResult = new AjaxResult<>();
                if (TextUtils.isEmpty(authToken)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                // The database path parser drops empty segments, so the trailing slash still
                // targets the isMCSP node itself.
                FirebaseDatabase.getInstance().getReference().child("users/" + PrefData.authToken.getUID() + "/isMCSP/").setValue(isMCSP)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ajaxResult.setServerParams(true);
                            } else {
                                ajaxResult.setErrorMessage("Fail to update user online status");
                            }
                            mutableLiveData.setValue(ajaxResult);
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Writes to users/<uid>/isOnline, the same node getCurrentStatus reads back.
     */
    @Override
    public MutableLiveData<AjaxResult<Boolean>> setCurrentStatus(boolean isCurrent) throws Exception {
        MutableLiveData<AjaxResult<Boolean>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(authToken -> {
            try {
                AjaxResult<Boolean> ajaxResult = new AjaxResult<>();
                if (TextUtils.isEmpty(authToken)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                FirebaseDatabase.getInstance().getReference().child("users/" + PrefData.authToken.getUID() + "/isOnline/").setValue(isCurrent)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ajaxResult.setServerParams(isCurrent);
                            } else {
                                ajaxResult.setErrorMessage("Fail to update current status");
                            }
                            mutableLiveData.setValue(ajaxResult);
                        });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Replaces users/<uid>/location, the node currentLocation reads, with a map of the fix's
     * fields. setValue overwrites the whole node, so any child not in the map is removed.
     */
    @Override
    public MutableLiveData<AjaxResult<Boolean>> updateCurrentLocation(Location location) throws Exception {
        MutableLiveData<AjaxResult<Boolean>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(authToken -> {
            try {
                AjaxResult<Boolean> ajaxResult = new AjaxResult<>();
                if (TextUtils.isEmpty(authToken)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference().
                        child("users/" + PrefData.authToken.getUID() + "/location/");
                // Each key becomes a child of the location node, holding the boxed number from the
                // matching getter.
                HashMap mp = new HashMap();
                // Location getters return 0 when altitude, bearing, speed or accuracy are absent,
                // so those zeros are stored like measured values.
                mp.put("altitude", location.getAltitude());
                mp.put("longitude", location.getLongitude());
                mp.put("latitude", location.getLatitude());
                mp.put("accuracy", location.getAccuracy());
                mp.put("bearing", location.getBearing());
                mp.put("speed", location.getSpeed());
                // Location.getTime is the fix time in milliseconds since the epoch, in UTC.
                mp.put("time", location.getTime());
                ref.setValue(mp)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ajaxResult.setServerParams(true);
                            } else {
                                ajaxResult.setErrorMessage("Fail to update current location");
                            }
                            mutableLiveData.setValue(ajaxResult);
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Reads users/<uid>/location once and maps it onto UserLocation through the database's bean
     * mapping; a missing node yields a result with no params.
     */
    @Override
    public MutableLiveData<AjaxResult<UserLocation>> currentLocation() throws Exception {
        MutableLiveData<AjaxResult<UserLocation>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(token -> {
            try {
                AjaxResult<UserLocation> ajaxResult = new AjaxResult<>();
                if (TextUtils.isEmpty(token)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                FirebaseDatabase.getInstance().getReference().child("users/" + PrefData.authToken.getUID() + "/location")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    UserLocation data = dataSnapshot.getValue(UserLocation.class);
                                    ajaxResult.setServerParams(data);
                                }
                                mutableLiveData.setValue(ajaxResult);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                ajaxResult.setErrorMessage(databaseError.getMessage());
                                mutableLiveData.setValue(ajaxResult);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Reads users/<uid>/isOnline once, the node setCurrentStatus writes.
     */
    @Override
    public MutableLiveData<AjaxResult<Boolean>> getCurrentStatus() throws Exception {
        MutableLiveData<AjaxResult<Boolean>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(token -> {
            try {
                AjaxResult<Boolean> ajaxResult = new AjaxResult<>();
                if (TextUtils.isEmpty(token)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                FirebaseDatabase.getInstance().getReference().child("users/" + PrefData.authToken.getUID() + "/isOnline")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // Only an existing node sets server params; otherwise the result
                                // carries neither data nor error.
                                if (dataSnapshot.exists()) {
                                    boolean data = dataSnapshot.getValue(Boolean.class);
                                    ajaxResult.setServerParams(data);
                                }
                                mutableLiveData.setValue(ajaxResult);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                ajaxResult.setErrorMessage(databaseError.getMessage());
                                mutableLiveData.setValue(ajaxResult);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Wraps the language string in a UserLanguage body and sends it through the profile API.
     * Unlike the database methods, no Firebase token is fetched first.
     */
    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguage(String language) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> mutableLiveData = new MutableLiveData<>();
        UserProfileAPIInterface service = APIClient.getClient().create(UserProfileAPIInterface.class);
        UserLanguage ls = new UserLanguage();
        ls.setPreferredLanguage(language);
        service.savePreferredLanguage(ls)
                .enqueue(getGenericCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * Forwards the availability object unchanged to the profile API; the generic callback fills
     * the live data.
     */
    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> updateAvailability(UserAvailability userAvailability) throws Exception {
        MutableLiveData<AjaxResult<SingleMessage>> mutableLiveData = new MutableLiveData<>();
        UserProfileAPIInterface service = APIClient.getClient().create(UserProfileAPIInterface.class);
        service.updateAvailability(userAvailability).enqueue(getGenericCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * Reports true when the version stored at appConfiguration/mcsp/version/android is greater
     * than packageVersion. For example, stored 42 against 41 gives true, and 42 against 42 gives
     * false.
     */
    @Override
    public MutableLiveData<AjaxResult<Boolean>> checkVersionUpdate(long packageVersion) throws Exception {
        MutableLiveData<AjaxResult<Boolean>> mutableLiveData = new MutableLiveData<>();
        getFbUserToken(authToken -> {
            try {
                AjaxResult<Boolean> ajaxResult = new AjaxResult<>();
                if (TextUtils.isEmpty(authToken)) {
                    unAuthorizedHandler(mutableLiveData);
                    return;
                }
                DatabaseReference versionReference = FirebaseDatabase.getInstance().getReference().child("appConfiguration/mcsp/version/android");
                // The field holds only the latest listener, so removing it first keeps one
                // persistent listener attached. The reference is rebuilt for the same path, so it
                // matches the earlier registration.
                if (versionListener != null)
                    versionReference.removeEventListener(versionListener);
                // addValueEventListener stays attached, so every later change to the version node
                // mutates the same AjaxResult and sets it again on the live data from the call
                // that registered it. Live data from earlier calls stops updating once its
                // listener is removed.
                versionListener = versionReference.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    // The int is widened to long for the comparison with
                                    // packageVersion.
                                    int data = dataSnapshot.getValue(Integer.class);
                                    ajaxResult.setServerParams(data > packageVersion);
                                }
                                mutableLiveData.setValue(ajaxResult);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                ajaxResult.setErrorMessage(databaseError.getMessage());
                                mutableLiveData.setValue(ajaxResult);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Fetches the profile status straight from the REST API, with no Firebase token step; the
     * generic callback fills the live data.
     */
    @Override
    public MutableLiveData<AjaxResult<CurrentProfileStatusData>> getCurrentProfileStatus() throws Exception {
        MutableLiveData<AjaxResult<CurrentProfileStatusData>> mutableLiveData = new MutableLiveData<>();
        UserProfileAPIInterface service = APIClient.getClient().create(UserProfileAPIInterface.class);
        service.getCurrentStatus().enqueue(getGenericCallback(mutableLiveData));
        return mutableLiveData;
    }
}
