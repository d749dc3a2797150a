/*
 * Gson model for one state with its name and symbol, plus a static lookup by id; unlike City it is
 * not declared Serializable.
 */
package com.obdalor.mcshippers.mcsp.common.model.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class State {
    @Expose
    @SerializedName("id")
    private long ID;
    @Expose
    @SerializedName("name")
    private String Name;
    @Expose
    @SerializedName("symbol")
    private String Symbol;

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

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    /**
     * Same scan as City.getCity: the first match wins when ids repeat, no match or an empty list
     * returns null, and a null list throws.
     */
    public static State getState(List<State> list, int id){
        for (State s:list) {
            if (s.getID() == id) {
                return s;
            }

        }
        return null;
    }
}
