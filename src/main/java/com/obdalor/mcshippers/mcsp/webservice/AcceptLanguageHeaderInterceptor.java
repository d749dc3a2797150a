package com.obdalor.mcshippers.mcsp.webservice;

import com.obdalor.mcshippers.mcsp.helpers.PrefData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the backend the user's chosen language, so its messages come back in it.
 */
public class AcceptLanguageHeaderInterceptor implements Interceptor {

    public AcceptLanguageHeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (PrefData.language != null) {
            request = request.newBuilder().header("Accept-Language", PrefData.language).build();
        }
        return chain.proceed(request);
    }
}
