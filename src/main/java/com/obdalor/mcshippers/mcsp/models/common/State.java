/*
 * Gson-mapped state record with an id, name and symbol, plus a static helper that finds a state in
 * a list by id. Lists of these arrive wrapped in StatesResponseData.
 */
package com.obdalor.mcshippers.mcsp.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class State
{
    @SerializedName("id")
    @Expose
    private long ID;
    @SerializedName("name")
    @Expose
    private String Name;
    @SerializedName("symbol")
    @Expose
    private String Symbol;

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
     * The Symbol
     */
    public String getSymbol()
    {
        return Symbol;
    }

    /**
     *
     * @param Symbol
     * The symbol
     */
    public void setSymbol(String Symbol)
    {
        this.Symbol = Symbol;
    }

    /**
     * Returns the first state whose id equals stateID, widened to long, or null if no entry
     * matches. For example, ids [1, 5] with stateID 5 give the second entry. Callers must pass a
     * non-null list and null-check the result.
     */
    public static State getState(List<State> states, int stateID)
    {
        for(State state :states)
        {
            if(state.getID() == stateID)
                return state;
        }
        return null;
    }
}
