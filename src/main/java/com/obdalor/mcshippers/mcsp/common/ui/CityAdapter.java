/*
 * Backs a searchable city list. The constructor sorts the given list by name and shows all of it,
 * and the Filter from getFilter replaces the shown list with the cities whose name starts with the
 * typed text. mCities stays the full list, while mDisplayCities points either to it or to the
 * latest filtered copy. Counts, items and ids are all read from mDisplayCities, so they follow the
 * current filter.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.models.common.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityAdapter extends BaseFilterableAdapter {

    Context mContext;
    /**
     * The full sorted list, which every filter pass searches.
     */
    List<City> mCities;
    /**
     * The list currently shown. It starts as the same object as mCities.
     */
    List<City> mDisplayCities;

    public CityAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
        // Collections.sort reorders the caller's own list, so the caller sees the name order too.
        Collections.sort(mCities, new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        mDisplayCities = mCities;
    }

    @Override
    public int getCount() {
        return mDisplayCities.size();
    }

    @Override
    public Object getItem(int i) {
        return mDisplayCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are read from the shown list, so they stay correct after filtering changes
        // positions.
        return mDisplayCities.get(i).getID();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                view = inflater.inflate(
                        android.R.layout.simple_list_item_1, viewGroup,
                        false);
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(mDisplayCities.get(position).getName());

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return view;
        }
    }

    // filter to search automatically
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering has finished on a worker thread, so
                // the shown list is swapped only here.
                mDisplayCities = (ArrayList<City>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<City> FilteredArrList = new ArrayList<>();

                if (mCities == null) {
                    mCities = new ArrayList<>(mDisplayCities); // saves the original data
                }

                /********
                 *
                 *  If constraint is empty it returns the
                 *  mCities values i.e. the complete list
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {

                    // A null or empty query gives back the full list object itself, not a copy.
                    results.count = mCities.size();
                    results.values = mCities;
                } else {
                    /********
                     *
                     *  Otherwise keep only the cities whose name
                     *  starts with the constraint
                     *
                     ********/
                    CharSequence cConstraint = constraint.toString().toLowerCase();
                    // Matching is a case-insensitive prefix test. The query "sa" keeps "Salem" and
                    // "San Jose" but not "Lake Saint".
                    for (int i = 0; i < mCities.size(); i++) {
                        String data = mCities.get(i).getName();
                        if (data.toLowerCase().startsWith(cConstraint.toString())) {
                            // Each match becomes a new City with the id, name and zip code copied,
                            // so filtered rows are separate objects from those in mCities.
                            City listItem = new City();
                            listItem.setID(mCities.get(i).getID());
                            listItem.setName(mCities.get(i).getName());
                            listItem.setZipCode(mCities.get(i).getZipCode());
                            FilteredArrList.add(listItem);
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
