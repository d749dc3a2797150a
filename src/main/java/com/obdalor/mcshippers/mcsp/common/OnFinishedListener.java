package com.obdalor.mcshippers.mcsp.common;

/**
 * General callback interface for reporting errors and failures
 * to the appropriate Activity or Fragment.
 */
public interface OnFinishedListener {
    /**
     * Variant that also passes a numeric code along with the message.
     */
    void onError(String error, int code);

    void onError(String error);

    void onFail(String errorMessage);
}
