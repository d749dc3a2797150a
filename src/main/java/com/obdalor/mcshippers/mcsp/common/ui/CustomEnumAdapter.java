/*
 * Backs a searchable list of CustomEnum values. The constructor sorts the given list by id,
 * ascending, and shows it; the Filter narrows the shown list to items whose display text starts
 * with the typed text. Unlike the city list, filtered results hold the same CustomEnum objects as
 * the full list, so a change to a filtered item also shows in the full list.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.common.model.enums.CustomEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomEnumAdapter extends BaseFilterableAdapter {

    protected Context mContext;
    protected List<CustomEnum> mCustomEnums;
    /**
     * The same list object as mCustomEnums until a filter result is published.
     */
    protected List<CustomEnum> mDisplayListItems;

    public CustomEnumAdapter(Context context, List<CustomEnum> customEnums) {
        mContext = context;
        mCustomEnums = customEnums;
        mDisplayListItems = customEnums;
        // Sorts the caller's list in place after both fields point to it, so both see ids in
        // ascending order: 7, 2, 5 becomes 2, 5, 7.
        Collections.sort(mCustomEnums, (ce, ce1) -> Long.compare(ce.getId(), ce1.getId()));
    }

    @Override
    public int getCount() {
        return mDisplayListItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mDisplayListItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are read from the shown list, so they follow filtering.
        return mDisplayListItems.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses the recycled row when one is given, and inflates the single-line platform
            // layout only when it isn't.
            if (view == null) {
                view = inflater.inflate(
                        android.R.layout.simple_list_item_1, viewGroup,
                        false);
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(mDisplayListItems.get(i).getDisplayText());

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return view;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The swap happens on the UI thread, once worker-thread filtering has produced
                // results.
                mDisplayListItems = (ArrayList<CustomEnum>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<CustomEnum> FilteredArrList = new ArrayList<>();

                if (mCustomEnums == null) {
                    mCustomEnums = new ArrayList<>(mDisplayListItems); // saves the original data
                }

                /********
                 *
                 *  If constraint is empty it returns the
                 *  mCustomEnums values i.e. the complete list
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mCustomEnums.size();
                    // The full list is returned as it is, so clearing the search shows every item
                    // again in id order.
                    results.values = mCustomEnums;
                } else {

                    /********
                     *
                     *  Otherwise keep only the items whose display
                     *  text starts with the constraint
                     *
                     ********/
                    constraint = constraint.toString().toLowerCase();
                    // The query was lowercased above and each display text is lowercased here. So
                    // "ac" keeps "Active" and "ACCEPTED" but not "Inactive".
                    for (int i = 0; i < mCustomEnums.size(); i++) {
                        String data = mCustomEnums.get(i).getDisplayText();
                        if (data.toLowerCase().startsWith(constraint.toString())) {

                            // Adds the original object, not a copy.
                            FilteredArrList.add(mCustomEnums.get(i));
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }
}
