/*
 * Sends a user's profile changes to the backend. The photo also passes through Firebase Storage
 * and Firebase Auth. Each method returns a new MutableLiveData at once and fills it later from an
 * asynchronous callback, so callers must observe it instead of reading it straight away. The photo
 * path runs four steps in order: upload, download-URL lookup, Auth profile update and backend
 * call. A failure in any of the first three ends the chain with the same error message. The
 * language path is one backend call.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.repository.common;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.storage.StorageReference;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.screens.profile.service.endpoint.UserProfileAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserLanguage;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfilePhoto;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import retrofit2.Call;

public class CommonProfileRepository extends BaseRepository implements ICommonProfileRepository
{
    /**
     * Created lazily by getInstance and then shared. The class keeps no other state, so every call
     * works on its own LiveData.
     */
    private static CommonProfileRepository userProfileRepository;

    public static CommonProfileRepository getInstance()
    {
        if (userProfileRepository == null)
        {
            userProfileRepository = new CommonProfileRepository();
        }

        return userProfileRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveProfilePhoto(Uri uri) throws Exception
    {
        // Handed to the caller before any network step has run, and set only from the listeners
        // below or the backend callback.
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();
        AjaxResult ar = new AjaxResult<SingleMessage>();

        FirebaseUser firebaseUser = FBHelper.Auth().getCurrentUser();
        // A user must be signed in, since the uid names the storage path. Every upload for a user
        // targets the same object, so a new photo replaces the earlier one.
        final StorageReference ref = FBHelper.Storage().getReference().child("users/" + firebaseUser.getUid() + "/profilePhoto");

        ref.putFile(uri).continueWithTask(task -> {
            // Rethrowing fails the chained task with the upload's own exception, so the listener
            // below sees an unsuccessful task and no download URL is asked for.
            if (!task.isSuccessful())
            {
                throw task.getException();
            }

            // Continue with the task to get the download URL
            return ref.getDownloadUrl();
        })
                .addOnCompleteListener(task -> {
                    // Covers both a failed upload and a failed URL lookup. Firebase runs this
                    // listener on the main thread, where setValue has to be called.
                    if (!task.isSuccessful())
                    {
                        ar.setErrorMessage("Fail to update profile picture.");
                        r.setValue(ar);
                    }
                    else
                    {
                        // The Auth profile gets the storage download URL rather than the local
                        // uri, so the stored copy is what other readers load.
                        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                .setPhotoUri(task.getResult())
                                .build();
                        FBHelper.Auth().getCurrentUser().updateProfile(profileUpdates)
                                .addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful())
                                    {
                                        UserProfileAPIInterface apiService = APIClient.getClient().create(UserProfileAPIInterface.class);
                                        UserProfilePhoto profilePhoto = new UserProfilePhoto();
                                        // task is still the outer download-URL task here, so the
                                        // backend receives the same URL that was just written to
                                        // the Auth profile.
                                        profilePhoto.setPhotoUrl(task.getResult().toString());
                                        Call<AjaxResult<SingleMessage>> call = apiService.updateProfilePhoto(profilePhoto);
                                        // The backend's answer is the one result r gets.
                                        call.enqueue(getGenericCallback(r));
                                    }
                                    else
                                    {
                                        ar.setErrorMessage("Fail to update profile picture.");
                                        r.setValue(ar);
                                    }
                                });
                    }
                });

        return r;
    }

    @Override
    public MutableLiveData<AjaxResult<SingleMessage>> saveUserLanguage(String language) throws Exception
    {
        MutableLiveData<AjaxResult<SingleMessage>> r = new MutableLiveData<>();

        UserProfileAPIInterface apiService = APIClient.getClient().create(UserProfileAPIInterface.class);
        UserLanguage userLanguage = new UserLanguage();
        // The language string is sent as given, with no check for null or empty.
        userLanguage.setPreferredLanguage(language);
        Call<AjaxResult<SingleMessage>> call = apiService.savePreferredLanguage(userLanguage);
        call.enqueue(getGenericCallback(r));

        return r;
    }
}
