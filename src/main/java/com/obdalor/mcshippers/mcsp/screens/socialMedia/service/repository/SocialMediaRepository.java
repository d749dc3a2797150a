/*
 * Fetches social data from two sources and returns each result through a new LiveData that the
 * caller observes. getSocialNeeds queues a Retrofit request and turns its success, HTTP error or
 * transport failure into one AjaxResult. getLikedPosts reads the signed-in user's liked-post
 * entries once from the Firebase Realtime Database. Both methods return at once with an empty
 * LiveData and set its value later from the callback.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.service.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.endpoint.SocialMediaAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialMediaRepository implements ISocialMediaRepository {
    private static SocialMediaRepository socialMediaRepository;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SocialMediaRepository getInstance(){
        if (socialMediaRepository == null){
            socialMediaRepository = new SocialMediaRepository();
        }
        return socialMediaRepository;
    }

    @Override
    public MutableLiveData<AjaxResult<SocialNeeds>> getSocialNeeds() throws Exception {
        // A new LiveData per call, so each caller sees only the result of its own request.
        MutableLiveData<AjaxResult<SocialNeeds>> dataObs = new MutableLiveData<>();

        Call<AjaxResult<SocialNeeds>> caller = APIClient.getClient().create(SocialMediaAPIInterface.class).getSocialNeeds();
        caller.enqueue(new Callback<AjaxResult<SocialNeeds>>() {
            @Override
            public void onResponse(Call<AjaxResult<SocialNeeds>> call, Response<AjaxResult<SocialNeeds>> response) {
                try {
                    AjaxResult<SocialNeeds> results = new AjaxResult<>();

                    // For an HTTP 2xx status the parsed body is published as it is.
                    if (response.isSuccessful()){
                        AjaxResult<SocialNeeds> bodyResponse = response.body();
                        results = bodyResponse;
                        dataObs.setValue(results);
                    } else {
                        // Otherwise a new result carries both the status code and the text that
                        // APIClient.getErrorResponse maps it to; for example, a 404 yields its
                        // mapped message with code 404.
                        results.setErrorMessage(APIClient.getErrorResponse(response.code()), response.code());
                        dataObs.setValue(results);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<AjaxResult<SocialNeeds>> call, Throwable t) {
                AjaxResult<SocialNeeds> results = new AjaxResult<>();
                // Transport failures carry the exception message with code 0, which keeps them
                // apart from any HTTP status.
                results.setErrorMessage(t.getMessage(), 0);
                dataObs.setValue(results);
            }
        });
        return dataObs;
    }

    @Override
    public MutableLiveData<List<String>> getLikedPosts() throws Exception {

        MutableLiveData<List<String>> dataObs = new MutableLiveData<>();

        // Requires a signed-in user, because the uid forms the database path.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        List<String> likedPosts = new ArrayList<>();
        String likedPostsPath = String.format("/users/%s/social/posts/liked/", user.getUid());
        // A single-value listener reads the node once and is then dropped, so later changes are
        // not pushed.
        FBHelper.Database().getReference().child(likedPostsPath).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for (DataSnapshot data: snapshot.getChildren()
                    ) {
                        likedPosts.add(data.getValue().toString());
                    }
                }
                // An absent node still publishes an empty list; otherwise each child's value
                // appears in string form, in snapshot order.
                dataObs.setValue(likedPosts);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Cancellation only prints the trace, and the LiveData gets no value.
                databaseError.toException().printStackTrace();
            }
        });

        return dataObs;
    }
}
