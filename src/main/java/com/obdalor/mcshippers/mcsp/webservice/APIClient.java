/*
 * Builds the Retrofit instance used for API calls and turns failed responses into messages for the
 * user. getClient builds a new OkHttp stack on every call, so the token from PrefData.authToken is
 * read fresh each time, and the static field is overwritten. The two getErrorResponse overloads
 * give a message either from a JSON error body parsed into AjaxResult or from a bare status code.
 */
package com.obdalor.mcshippers.mcsp.webservice;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit;

    /**
     * The cached retrofit field is never returned early, so a token change takes effect on the
     * next getClient call.
     */
    public static Retrofit getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run in the order added, so the BODY-level logger placed last
        // logs requests with the headers the other two interceptors may add.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new AuthenticationInterceptor(PrefData.authToken))
                .addInterceptor(new AcceptLanguageHeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.ApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit;
    }

    public static String getErrorResponse(ResponseBody responseBody) throws Exception {

        Gson gson = new Gson();
        // ResponseBody.string() consumes the body, so it cannot be read again afterwards.
        AjaxResult ajaxResult = gson.fromJson(responseBody.string(), AjaxResult.class);

        return ajaxResult.getErrorMessage();
    }

    public static String getErrorResponse(int errorCode) throws Exception {
        String errorMessage;

        // Codes without a case, such as 401 or 500, fall through to the generic re-login message.
        switch (errorCode) {
            case 402:
                errorMessage = "Inactive subscription. Please re-login after renew subscription.";
                break;
            case 403:
                errorMessage = "Forbidden action.";
                break;
            case 406:
                errorMessage = "Company profile is not approved or out of date. You should complete your company profile and submit it for approval. If you have already submit approval request, it should be under review now. Feel free to contact us for any help.";
                break;
            default:
                errorMessage = "Fail to complete action. Please re-login";
        }

        return errorMessage;
    }
}
