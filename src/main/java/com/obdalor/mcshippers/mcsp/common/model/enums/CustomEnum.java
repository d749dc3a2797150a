/*
 * Extends AbsEnum with display text, description, group and abbreviation fields, and is
 * Serializable so instances can be stored or passed as serialized objects. Its static helpers
 * mirror AbsEnum's for CustomEnum lists: lookup by id, conversion to DropListItem rows that also
 * carry the abbreviation, and the same id-0-last sort. It adds filtering by group.
 */
package com.obdalor.mcshippers.mcsp.common.model.enums;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.ui.DropListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public class CustomEnum extends AbsEnum implements Serializable {

    @Expose
    @SerializedName("enumName")
    private String enumName;

    @Expose
    @SerializedName("displayText")
    private String displayText;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("groupBy")
    private String groupBy;

    @Expose
    @SerializedName("abbreviation")
    private String abbreviation;

    public String getEnumName() {
        return enumName;
    }

    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * Returns the first entry whose id matches, or null; it keeps the CustomEnum type that
     * AbsEnum.find would lose.
     */
    public static CustomEnum findCust(List<CustomEnum> enums, int id) {

        for (CustomEnum enumVal : enums) {
            if (enumVal.getId() == id) {
                return enumVal;
            }
        }
        return null;
    }

    /**
     * Same as AbsEnum.toDropList, except that each row also gets the entry's abbreviation as its
     * third value.
     */
    public static List<DropListItem> toDropListEx(List<CustomEnum> enums, List<Integer> selectedIds) {

        List<DropListItem> retList = new ArrayList<>();

        // A null selection is treated as empty, so no row is marked selected.
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }

        for (CustomEnum enumEx : enums) {

            DropListItem item = new DropListItem(enumEx.getId(), enumEx.getName(), enumEx.getAbbreviation());

            if (selectedIds.contains(enumEx.getId())) {
                item.setSelected(true);
            }

            retList.add(item);
        }

        return retList;
    }


    /**
     * Same ordering as AbsEnum.sort: id 0 entries go to the end, and the others are ordered by
     * case-sensitive name.
     */
    public static void sortCustomEnum(List<CustomEnum> enums)
    {
        Collections.sort(enums, (enumVal1, enumVal2) -> {
            if (enumVal1.getId() == 0) {
                return enumVal2.getId() == 0 ? 0 : 1;
            } else if (enumVal2.getId() == 0) {
                return -1;
            }

            return enumVal1.getName().compareTo(enumVal2.getName());
        });
    }


    /**
     * Builds a new list, in input order, of the entries whose groupBy equals groupby ignoring case
     * and whose name is not empty. For example, an entry with groupBy "Size" matches "size", and a
     * null groupby matches nothing. The input list is left unchanged.
     */
    public static List<CustomEnum> GroupByCustomEnum(List<CustomEnum> enums, String groupby)
    {
        List<CustomEnum> sortedData = new ArrayList<>();

        for(int i =0; i< enums.size(); i++)
        {
            // The emptiness check comes first so that a null groupBy is skipped before
            // equalsIgnoreCase is called on it.
            if(!TextUtils.isEmpty(enums.get(i).getGroupBy()) && enums.get(i).getGroupBy().equalsIgnoreCase(groupby))
            {
                if(!TextUtils.isEmpty(enums.get(i).getName()))
                    sortedData.add(enums.get(i));
            }
        }

        return sortedData;
    }
}
