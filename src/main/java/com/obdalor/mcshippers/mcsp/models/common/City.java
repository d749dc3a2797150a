/*
 * Gson-mapped city record with a name, zip code and numeric id, plus a static helper that finds a
 * city in a list by id. Serializable, like the alert models.
 */
package com.obdalor.mcshippers.mcsp.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable
{
    @SerializedName("name")
    @Expose
    private String Name;
    @SerializedName("zipCode")
    @Expose
    private String ZipCode;
    @SerializedName("id")
    @Expose
    private long ID;


    /**
     *
     * @return
     * The ID
     */
    public long getID()
    {
        return ID;
    }

    /**
     *
     * @param ID
     * The ID
     */
    public void setID(long ID)
    {
        this.ID = ID;
    }

    /**
     *
     * @return
     * The Name
     */
    public String getName()
    {
        return Name;
    }

    /**
     *
     * @param Name
     * The name
     */
    public void setName(String Name)
    {
        this.Name = Name;
    }

    /**
     *
     * @return
     * The ZipCode
     */
    public String getZipCode()
    {
        return ZipCode;
    }

    /**
     *
     * @param ZipCode
     * The zipCode
     */
    public void setZipCode(String ZipCode)
    {
        this.ZipCode = ZipCode;
    }


    /**
     * Scans in list order and returns the first city whose id equals cityID, which is widened to
     * long for the comparison, or null when none matches. For example, ids [3, 7] with cityID 7
     * give the second city, and cityID 9 gives null. A null list throws NullPointerException from
     * the for-each.
     */
    public static City getCity(List<City> cities, int cityID)
    {
        for(City city :cities)
        {
            if(city.getID() == cityID)
                return city;
        }
        return null;
    }

}
