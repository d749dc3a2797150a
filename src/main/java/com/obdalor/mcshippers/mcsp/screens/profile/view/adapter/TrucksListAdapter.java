/*
 * Shows a list of trucks, each row with the truck's number, make and model plus a delete button.
 * The adapter works directly on the list given to its constructor, and removeItem removes from
 * that same list and then redraws. The delete button does not remove anything itself: it passes
 * the row's Truck to the OnDeleteClickListener, and the caller decides whether to call removeItem.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;

import java.util.List;

public class TrucksListAdapter extends BaseAdapter {
    Context mContext;
    List<Truck> mItems;
    OnDeleteClickListener mOnDeleteClickListener;

    public TrucksListAdapter(Context context, List<Truck> items, OnDeleteClickListener onDeleteClickListener) {
        this.mContext = context;
        this.mOnDeleteClickListener = onDeleteClickListener;
        // The list is stored without copying, so removeItem also removes the truck from the
        // caller's list.
        this.mItems = items;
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
        return position;
    }

    /**
     * List.remove uses equals and removes only the first matching truck. If nothing matches, the
     * list stays the same but the rows are still refreshed.
     */
    public void removeItem(Truck truck) {
        mItems.remove(truck);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        try {
            final LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Recycled rows keep their old texts and listener until the fields below overwrite
            // them.
            if (view == null)
                view = inflater.inflate(R.layout.item_truck, parent, false);

            TextView truckNumberTV = view.findViewById(R.id.truck_number);
            TextView truckMakeTV = view.findViewById(R.id.truck_make);
            TextView truckModelTV = view.findViewById(R.id.truck_model);
            ImageButton removeTruckButton = view.findViewById(R.id.removeTruckButton);

            final Truck truck = mItems.get(position);
            if (truck != null) {
                // Empty or null fields show "N/A". For example, an empty make and the model "X1"
                // give "Make: N/A" and "Model: X1".
                String number = !TextUtils.isEmpty(truck.getTruckNumber()) ? truck.getTruckNumber() : "N/A";
                String make = "Make: " + (!TextUtils.isEmpty(truck.getMake()) ? truck.getMake() : "N/A");
                String model = "Model: " + (!TextUtils.isEmpty(truck.getModel()) ? truck.getModel() : "N/A");

                truckNumberTV.setText(number);
                truckMakeTV.setText(make);
                truckModelTV.setText(model);

                // The listener is replaced on each bind, so a recycled row reports the truck it
                // shows now, not the one it showed before.
                removeTruckButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnDeleteClickListener.onClick(v, truck);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    public interface OnDeleteClickListener {
        void onClick(View v, Truck truck);
    }

}
