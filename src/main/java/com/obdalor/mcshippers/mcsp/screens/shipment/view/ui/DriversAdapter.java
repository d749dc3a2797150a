/*
 * Supplies a list of shipment drivers to an Android adapter view, with one row per driver that
 * shows only the driver's name in the platform's single-line text layout. Every adapter method
 * reads the list passed in at construction, and getView fills a row the widget hands back when
 * there is one.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.shippingDetails.ShipmentDriver;

import java.util.List;

public class DriversAdapter extends BaseAdapter {

    Context mContext;
    List<ShipmentDriver> mDrivers;

    public DriversAdapter(Context context, List<ShipmentDriver> drivers) {
        mContext = context;
        mDrivers = drivers;
    }

    @Override
    public int getCount() {
        return mDrivers.size();
    }

    @Override
    public Object getItem(int position) {
        return mDrivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the driver's own ID rather than the position, so item listeners receive
        // that ID.
        return mDrivers.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                // A row is inflated only when none is recycled; false keeps the inflater from
                // attaching it, since the adapter view adds rows itself.
                convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            TextView nameText = convertView.findViewById(android.R.id.text1);
            // The name is set on every call so that a reused row never keeps an earlier driver's
            // name.
            nameText.setText(mDrivers.get(position).getName());
            return convertView;
        } catch (Exception ex) {
            // Any failure is printed and reported to Crashlytics, and the method then returns the
            // row's view as it is.
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return convertView;
    }
}
