package com.obdalor.mcshippers.mcsp.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend answer: the payload in "serverParams", or an error message and
 * code. Setting an error message marks the result as an error.
 */
public class AjaxResult<T> {

    @Expose
    @SerializedName("isError")
    private boolean isError;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("errorCode")
    private int errorCode;

    @Expose
    @SerializedName("serverParams")
    private T serverParams;

    public AjaxResult() {
    }

    public boolean isError() {
        return isError;
    }

    public T getServerParams() {
        return serverParams;
    }

    public void setServerParams(T serverParams) {
        this.serverParams = serverParams;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        this.isError = true;
    }

    public void setErrorMessage(String errorMessage, int errorCode) {
        setErrorMessage(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
