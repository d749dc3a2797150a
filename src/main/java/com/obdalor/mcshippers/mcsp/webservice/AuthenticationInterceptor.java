package com.obdalor.mcshippers.mcsp.webservice;

import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's access token to every request; before sign-in the token is null and
 * requests go out without it.
 */
public class AuthenticationInterceptor implements Interceptor {

    private final AuthToken authToken;

    public AuthenticationInterceptor(AuthToken authToken) {
        this.authToken = authToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (authToken != null && authToken.getAccessToken() != null) {
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + authToken.getAccessToken())
                    .build();
        }
        return chain.proceed(request);
    }
}
