/*
 * Backs a searchable multi-select list with a checkbox on each row. The selection is stored on the
 * DropListItem objects of the full list mListItems. A checkbox click toggles the matching item
 * there through setText, and each row reads its checked state from that list by id. The filter
 * shows copies of the matching items. Because rows still read their state from the full list,
 * selections made during a search remain when the search is cleared, and getSelectedItems sees
 * them.
 */
package com.obdalor.mcshippers.mcsp.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.model.ui.DropListItem;

import java.util.ArrayList;
import java.util.List;

public class DropDownListAdapter extends BaseFilterableAdapter {
    /** One filter for all queries, so a later query is always published after an earlier one. */
    private Filter mFilter;
    private LayoutInflater mInflater;
    /**
     * The full list, which holds every selection flag.
     */
    private List<DropListItem> mListItems;
    /**
     * The rows currently shown: either the full list or the latest filtered copies.
     */
    private List<DropListItem> mDisplayListItems;
    /**
     * Holds the row currently being bound. It is reused across getView calls, not kept per row.
     */
    private ViewHolder holder;
    private TextView mSelectedItems;
    /**
     * These fields are static, so their values are shared by every instance of the adapter in the
     * process.
     */
    private static int selectedCount = 0;
    private static String firstSelected = "";
    private static String selected = "";

    public static String getSelected() {
        return selected;
    }

    /**
     * An instance method that writes the static field, so any adapter that sets it changes what
     * getSelected returns for all of them.
     */
    public void setSelected(String selected) {
        DropDownListAdapter.selected = selected;
    }

    public DropDownListAdapter(Context context, List<DropListItem> listItems) {
        mListItems = listItems;
        mDisplayListItems = mListItems;
        mInflater = LayoutInflater.from(context);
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
        return mDisplayListItems.get(i).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        try {
            if (view == null) {
                // Inflates the row with no parent, then caches its text and checkbox views in a
                // holder stored as the row's tag, so recycled rows skip findViewById.
                view = mInflater.inflate(R.layout.drop_down_list_row, null);
                holder = new ViewHolder();

                holder.tv = view.findViewById(R.id.SelectOption);
                holder.chkbox = view.findViewById(R.id.checkbox);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(mDisplayListItems.get(position).getText());
            // A new listener is set on each bind, so a recycled checkbox toggles the item at the
            // row's current position and not an earlier one.
            holder.chkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setText(getItemId(position));
                }
            });

            // The checked state comes from the full list by id, not from the shown copy, so it
            // reflects toggles made after the filter ran.
            if (getItemByID((int) getItemId(position)).isSelected())
                holder.chkbox.setChecked(true);
            else
                holder.chkbox.setChecked(false);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    private class ViewHolder {
        TextView tv;
        CheckBox chkbox;
    }


    /**
     * Scans the full list, so selected items that the current filter hides are still returned.
     */
    public List<DropListItem> getSelectedItems() {
        List<DropListItem> selectedItems = new ArrayList<>();

        for (DropListItem drop : mListItems) {
            if (drop.isSelected()) {
                selectedItems.add(drop);
            }
        }

        return selectedItems;
    }

    /**
     * Scans the full list in order by id and returns null when no item has that id.
     */
    public DropListItem getItemByID(int itemId) {
        for (DropListItem drop : mListItems) {
            if (drop.getId() == itemId) {
                return drop;
            }
        }
        return null;
    }

    /**
     * Toggles the selection flag of the item with this id and keeps selectedCount in step. An
     * unselected item becomes selected and the count goes from 0 to 1; a second click sets both
     * back.
     */
    private void setText(long id) {
        DropListItem item = getItemByID((int) id);

        int flightGroupPosition = mListItems.indexOf(item);

        if (!item.isSelected()) {
            mListItems.get(flightGroupPosition).setSelected(true);
            selectedCount++;
        } else {
            mListItems.get(flightGroupPosition).setSelected(false);
            selectedCount--;
        }


    }

    // filter to search automatically
    @Override
    public Filter getFilter() {
        if (mFilter != null) {
            return mFilter;
        }
        try {
            return mFilter = new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    mDisplayListItems = (ArrayList<DropListItem>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected Filter.FilterResults performFiltering(CharSequence constraint) {
                    Filter.FilterResults results = new Filter.FilterResults();
                    ArrayList<DropListItem> FilteredArrList = new ArrayList<>();

                    if (mListItems == null) {
                        mListItems = new ArrayList<>(mDisplayListItems); // saves the original data
                    }

                    /********
                     *
                     *  If constraint is empty it returns the
                     *  mListItems values i.e. the complete list
                     *
                     ********/
                    if (constraint == null || constraint.length() == 0) {

                        results.count = mListItems.size();
                        results.values = mListItems;
                    } else {
                        /********
                         *
                         *  Otherwise keep only the items whose text
                         *  starts with the constraint
                         *
                         ********/
                        CharSequence cConstraint = constraint.toString().toLowerCase();
                        // A case-insensitive prefix match: "ne" keeps "New York" and "Nevada" but
                        // not "Maine".
                        for (int i = 0; i < mListItems.size(); i++) {
                            String data = mListItems.get(i).getText();
                            if (data.toLowerCase().startsWith(cConstraint.toString())) {
                                // Each match becomes a copy with the id, text, abbreviation and
                                // selection flag. Rows still look up the selection in mListItems
                                // by id.
                                DropListItem listItem = new DropListItem();
                                listItem.setId(mListItems.get(i).getId());
                                listItem.setText(mListItems.get(i).getText());
                                listItem.setAbbr(mListItems.get(i).getAbbr());
                                listItem.setSelected(mListItems.get(i).isSelected());
                                FilteredArrList.add(listItem);
                            }
                        }
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return null;
    }
}
