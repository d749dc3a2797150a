/*
 * Wraps a single Rating read from the "Rating" key of a response. getRating returns null when that
 * key is absent.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingGetResponseData {
    @SerializedName("Rating")
    @Expose
    private Rating mRating;

    public Rating getRating() {
        return mRating;
    }

    public void setRating(Rating rating) {
        this.mRating = rating;
    }
}
