/*
 * Shows AbsEnum values as single-line text rows, ordered once by AbsEnum.sort when the adapter is
 * built. It can also map an enum id back to its row position.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdalor.mcshippers.mcsp.common.model.enums.AbsEnum;

import java.util.List;

public class AbsEnumAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<AbsEnum> mCustomEnums;

    public AbsEnumAdapter(Context context, List<AbsEnum> customEnums) {
        mContext = context;
        mCustomEnums = customEnums;
        AbsEnum.sort(mCustomEnums);
    }

    @Override
    public int getCount() {
        return mCustomEnums.size();
    }

    @Override
    public Object getItem(int i) {
        return mCustomEnums.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the enum ids, and getItemPositionByID relies on that.
        return mCustomEnums.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses the recycled row when the list passes one in, and inflates the platform
            // single-line layout only when it doesn't.
            if (view == null) {
                view = inflater.inflate(
                        android.R.layout.simple_list_item_1, viewGroup,
                        false);
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(mCustomEnums.get(i).getName());

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
    }

    /**
     * Scans the rows in order by id and falls back to position 0 when none matches. For ids 3, 5
     * and 9, asking for 5 gives 1 and asking for 7 gives 0.
     */
    public int getItemPositionByID(int id) {
        for (int i = 0; i < mCustomEnums.size(); i++) {
            if (getItemId(i) == id) {
                return i;
            }
        }
        return 0;
    }

}
