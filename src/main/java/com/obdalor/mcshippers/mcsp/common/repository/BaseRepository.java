/*
 * Base for repositories that call the web service through Retrofit and publish each outcome into a
 * MutableLiveData of AjaxResult. getGenericCallback turns a reply, an HTTP error or a transport
 * failure into one AjaxResult, so observers get data and errors through the same channel.
 * getFbUserToken asks Firebase for a refreshed ID token and passes it to a TaskCallback, where an
 * empty string means no token.
 */
package com.obdalor.mcshippers.mcsp.common.repository;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRepository {

    protected String getUserToken() {
        return PrefData.authToken.getAccessToken();
    }

    /**
     * Retrofit on Android runs enqueued callbacks on the main thread, and that is where
     * LiveData.setValue has to be called.
     */
    protected <TReturnType> Callback<AjaxResult<TReturnType>> getGenericCallback(final MutableLiveData<AjaxResult<TReturnType>> dataSet) {
        return new Callback<AjaxResult<TReturnType>>() {
            @Override
            public void onResponse(Call<AjaxResult<TReturnType>> call, Response<AjaxResult<TReturnType>> response) {
                try {
                    AjaxResult<TReturnType> res = new AjaxResult();

                    if (response.isSuccessful()) {
                        res = response.body();
                    } else {
                        try {
                            // The server's error JSON is read into an AjaxResult, and its message
                            // is kept with the HTTP code. If that body can't be parsed, APIClient
                            // supplies a message chosen by status code instead.
                            AjaxResult errorResponse = new Gson().
                                    fromJson(response.errorBody().charStream(), AjaxResult.class);
                            res.setErrorMessage(errorResponse.getErrorMessage(), response.code());
                        } catch (Exception ex) {
                            res.setErrorMessage(APIClient.getErrorResponse(response.code()), response.code());
                        }
                    }

                    dataSet.setValue(res);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AjaxResult<TReturnType>> call, Throwable t) {
                // Transport failures, such as no network, carry only the throwable's message and
                // no HTTP code.
                AjaxResult<TReturnType> res = new AjaxResult();
                res.setErrorMessage(t.getMessage());
                dataSet.setValue(res);
            }
        };
    }

    protected void getFbUserToken(TaskCallback tc) throws Exception {
        try {
            ///Force a token refresh
            FBHelper.Auth().getCurrentUser().getIdToken(true).addOnCompleteListener(task -> {
                // This listener runs once the refresh completes. A failed task reports an empty
                // string, so callers can treat "" as no token.
                if (task.isSuccessful()) {
                    try {
                        tc.TokenComplete(task.getResult().getToken());
                    } catch (Exception e) {
                    }
                } else {
                    tc.TokenComplete("");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // An error while starting the request is reported the same way, with an empty token,
            // so the callback still runs.
            tc.TokenComplete("");
        }
    }

    protected <TReturnType> void unAuthorizedHandler(MutableLiveData<AjaxResult<TReturnType>> dataSet) throws Exception {
        // Publishes a re-login message with error code 401 straight into the LiveData, without any
        // network call.
        AjaxResult<TReturnType> res = new AjaxResult();
        res.setErrorMessage("Please re-login.");
        res.setErrorCode(401);
        dataSet.setValue(res);
    }


    public interface TaskCallback {

        /**
         * Receives the token, or an empty string when no token could be obtained.
         */
        void TokenComplete(String token);
    }
}
