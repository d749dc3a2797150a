/*
 * Wraps the single object found under the JSON key rating; when that key is absent or null,
 * getRating returns null, so callers must check first.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingGetResponseData {

    @SerializedName("rating")
    @Expose
    private Rating mRating;

    /**
     * @return The rating
     */
    public Rating getRating() {
        return mRating;
    }

    /**
     * @param rating The rating
     */
    public void setRating(Rating rating) {
        this.mRating = rating;
    }

}
