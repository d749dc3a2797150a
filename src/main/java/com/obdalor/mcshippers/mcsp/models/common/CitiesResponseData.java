package com.obdalor.mcshippers.mcsp.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of Common/GetCities: the cities of one state.
 */
public class CitiesResponseData
{
    /**
     * Stays null when the response has no "cities" key, so check it before iterating.
     */
    @SerializedName("cities")
    @Expose
    private List<City> Cities = null;

    /**
     *
     * @return
     * The Cities
     */
    public List<City> getCities()
    {
        return Cities;
    }

}
