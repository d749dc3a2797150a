/*
 * Gson model for one city, plus a static lookup by id over a loaded list.
 */
package com.obdalor.mcshippers.mcsp.common.model.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
    @Expose
    @SerializedName("id")
    private long ID;
    @Expose
    @SerializedName("name")
    private String Name;

    @Expose
    @SerializedName("zipCode")
    private String ZipCode;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    /**
     * Linear scan returning the first city whose long id equals the int argument (widened to
     * long); an empty list or no match gives null, and a null list throws NullPointerException.
     */
    public static City getCity(List<City> list, int id){
        for (City c:list) {
            if (c.getID() == id) {
                return c;
            }

        }
        return null;
    }
}
