/*
 * Models an id and name pair read by Gson, plus static helpers over lists of them: lookup by id,
 * conversion to DropListItem rows that mark chosen ids, and an in-place sort that puts id 0 last
 * and orders the rest by name.
 */
package com.obdalor.mcshippers.mcsp.common.model.enums;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.ui.DropListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AbsEnum {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Linear scan that returns the first entry with the id, so with duplicates the earlier one
     * wins; returns null when none match.
     */
    protected static AbsEnum find(List<AbsEnum> enums, int id) {

        for (AbsEnum enumVal : enums) {
            if (enumVal.getId() == id) {
                return enumVal;
            }
        }
        return null;
    }

    public static List<DropListItem> toDropList(List<AbsEnum> enums, List<Integer> selectedIds) {

        List<DropListItem> retList = new ArrayList<>();

        // A null selection counts as nothing selected, so every row comes out unselected.
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }

        for (AbsEnum enumVal : enums) {

            DropListItem item = new DropListItem(enumVal.getId(), enumVal.getName());

            if (selectedIds.contains(enumVal.getId())) {
                item.setSelected(true);
            }

            retList.add(item);
        }

        return retList;
    }


    /**
     * Sorts the given list in place. For example, ids 0 "Any", 2 "Bravo" and 1 "Alpha" become
     * Alpha, Bravo, Any; name order is case-sensitive.
     */
    public static void sort(List<AbsEnum> enums) {
        Collections.sort(enums, new Comparator<AbsEnum>() {
            @Override
            public int compare(AbsEnum enumVal1, AbsEnum enumVal2) {

                if (enumVal1.getId() == 0) {
                    return enumVal2.getId() == 0 ? 0 : 1;
                } else if (enumVal2.getId() == 0) {
                    return -1;
                }

                return enumVal1.getName().compareTo(enumVal2.getName());
            }
        });
    }
}
