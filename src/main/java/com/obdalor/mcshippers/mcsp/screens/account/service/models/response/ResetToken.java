/*
 * Wraps the single "token" string of a reset response, which Gson binds through its lowercase key
 * and exposes through plain accessors.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  ResetToken {

    @SerializedName("token")
    @Expose
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
