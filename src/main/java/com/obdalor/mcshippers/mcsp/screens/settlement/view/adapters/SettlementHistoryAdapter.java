/*
 * Feeds a ListView with settlement history rows. getCount and getItem read the adapter's own list,
 * and getView fills or reuses a row with the item's description, amount text and formatted
 * creation date. Any failure while a row is bound is printed and reported to Crashlytics, and the
 * row is still returned in whatever state it reached.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.settlementHistory.SettlementHistoryDto;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the settlement history rows (item_settlement_history). Like
 * DepositRequestsAdapter it keeps its own copy of the items, and a row's position is its item ID.
 */
public class SettlementHistoryAdapter extends BaseAdapter {
    Context mContext;
    List<SettlementHistoryDto> mItems;

    public SettlementHistoryAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    /**
     * Replaces the rows with a copy of items. A null list throws from addAll.
     */
    public void update(List<SettlementHistoryDto> items) {
        // Clearing and then copying means later changes to the caller's list do not reach the rows
        // until update is called again.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the index, so it changes whenever update replaces the rows and identifies
        // no settlement entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating only when convertView is null lets the ListView hand back recycled rows,
            // whose three text views are then overwritten below.
            if (convertView == null) convertView = inflater.inflate(R.layout.item_settlement_history, parent, false);

            TextView descriptionTextView = convertView.findViewById(R.id.description_textView);
            TextView amountTextView = convertView.findViewById(R.id.amount_textView);
            TextView dateTextView = convertView.findViewById(R.id.createDate_textView);

            SettlementHistoryDto item = mItems.get(position);
            // A null entry leaves the row's text views as they were.
            if (item != null) {
                descriptionTextView.setText(item.getDescription());
                amountTextView.setText(item.getAmountStr());
                dateTextView.setText(DateTimeUtils.getDate(mContext, item.getCreationDate()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return convertView;
    }
}
