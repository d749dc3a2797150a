/*
 * Adapts a list of State objects for list or dropdown widgets, showing each as one text row and
 * narrowing the rows by typed text. Two lists are kept: mStates holds the full data and
 * mDisplayStates holds what the widget shows, and getCount, getItem, getItemId and getView all
 * read mDisplayStates. The filter from getFilter computes matches from mStates in
 * performFiltering, then swaps mDisplayStates and notifies the widget in publishResults.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.models.common.State;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends BaseFilterableAdapter {
    Context mContext;
    List<State> mStates;
    List<State> mDisplayStates;
    private Filter mFilter;

    public StateAdapter(Context context, List<State> states) {
        mContext = context;
        mStates = states;
        // Both fields start as the same list, so until a filter runs the widget shows every state
        // in the given order.
        mDisplayStates = mStates;
    }

    @Override
    public int getCount() {
        return mDisplayStates.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayStates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the state's own ID, not its position, so ids stay tied to the state when
        // filtering removes rows.
        return mDisplayStates.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row is reused; only a null convertView inflates a fresh single-text row.
            // Its text is name, a spaced dash and symbol, e.g. name Alpha and symbol A give "Alpha
            // - A".
            if (convertView == null) {
                convertView = inflater.inflate(
                        android.R.layout.simple_list_item_1, parent, false);
            }

            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(mDisplayStates.get(position).getName()  +" - " + mDisplayStates.get(position).getSymbol());

            return convertView;
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // Reached only when building the row throws. The failure is printed and reported to
        // Crashlytics rather than rethrown, and the row's view is returned as it is.
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is built once and cached in mFilter, so every later call returns the same
        // instance.
        if (mFilter != null) {
            return mFilter;
        }
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs after performFiltering; the displayed list is replaced wholesale and the
                // widget is told to redraw from it.
                mDisplayStates = (ArrayList<State>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<State> filteredArrayList = new  ArrayList<>();

                if (mStates == null) {
                    mStates = new ArrayList<>(mDisplayStates); // keeps a copy of the original data
                }

                // A null or empty constraint skips matching and hands back mStates itself,
                // restoring the full unfiltered list.
                if(!(constraint == null || constraint.length() == 0)){


                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mStates.size(); i++) {
                        String dataNames = mStates.get(i).getName()  +" - " + mStates.get(i).getSymbol();
                        // Matching is a case-insensitive prefix test on the whole row text, so
                        // "al" matches "Alpha - A", while typing only a symbol matches a row just
                        // when the name also starts with those letters.
                        if (dataNames.toLowerCase().startsWith(constraint.toString()))  {

                            // Each match is a new State carrying only ID, name and symbol, so
                            // changes to filtered rows do not reach the objects in mStates.
                            State state = new State();
                            state.setID(mStates.get(i).getID());
                            state.setName(mStates.get(i).getName());
                            state.setSymbol(mStates.get(i).getSymbol());
                            filteredArrayList.add(state);
                        }
                    }
                    results.count = filteredArrayList.size();
                    results.values = filteredArrayList;
                }else {
                    results.count = mStates.size();
                    results.values = mStates;
                }
                return results;
            }
        };
        mFilter = filter;
        return filter;
    }
}
