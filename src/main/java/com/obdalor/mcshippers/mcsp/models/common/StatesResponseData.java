/*
 * Gson wrapper for a response whose "states" array becomes a list of State objects, which
 * State.getState can then search by id.
 */
package com.obdalor.mcshippers.mcsp.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatesResponseData
{
    /**
     * Stays null, not empty, when the JSON has no "states" key.
     */
    @SerializedName("states")
    @Expose
    private List<State> States = null;

    /**
     *
     * @return
     * The States
     */
    public List<State> getStates()
    {
        return States;
    }

    /**
     *
     * @param States
     * The states
     */
    public void setStates(List<State> States)
    {
        this.States = States;
    }
}
