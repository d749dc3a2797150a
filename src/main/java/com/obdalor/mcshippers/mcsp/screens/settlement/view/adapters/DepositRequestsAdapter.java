/*
 * Backs a list view of deposit requests. update replaces the whole item list and notifies the
 * view, and getView fills each row's six text fields from the item at that position. Row views are
 * recycled, and errors while filling a row are printed and reported to Crashlytics.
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
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestInfoDto;

import java.util.ArrayList;
import java.util.List;

public class DepositRequestsAdapter extends BaseAdapter {
    Context mContext;
    List<DepositRequestInfoDto> mItems;

    public DepositRequestsAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    /**
     * The list is cleared before copying, so the adapter holds exactly the given items. The
     * caller's list object is not kept, only its elements.
     */
    public void update(List<DepositRequestInfoDto> items)  {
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
        // The position doubles as the ID, so an ID refers to whatever item sits at that index
        // after the latest update.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused as is. Only a null convertView inflates a new row, and the
            // new row is not attached to parent.
            if (convertView == null) convertView = inflater.inflate(R.layout.item_deposit_request, parent, false);

            TextView refNumberTextView = convertView.findViewById(R.id.ref_number_textView);
            TextView statusTextView = convertView.findViewById(R.id.status_textView);
            TextView bankNameTextView = convertView.findViewById(R.id.bankName_textView);
            TextView amountTextView = convertView.findViewById(R.id.amount_textView);
            TextView depositDateTextView = convertView.findViewById(R.id.depositDate_textView);
            TextView createDateTextView = convertView.findViewById(R.id.createDate_textView);

            DepositRequestInfoDto item = mItems.get(position);
            // A null entry skips the text updates, so the row keeps whatever text its view already
            // held.
            if (item != null)  {
                refNumberTextView.setText(item.getReferenceNumber());
                statusTextView.setText(item.getStatusStr());
                amountTextView.setText(item.getAmountStr());
                bankNameTextView.setText(item.getBankName());
                depositDateTextView.setText(DateTimeUtils.getDate(mContext, item.getDepositDate()));
                createDateTextView.setText(DateTimeUtils.getDate(mContext, item.getCreationDate()));
            }
        } catch (Exception ex) {
            // Failures are logged, and convertView is returned in whatever state it reached.
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return convertView;
    }

}
