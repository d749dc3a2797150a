/*
 * List adapter that renders ShipmentAlertDto entries as rows in a shared load-board item layout.
 * setShipmentAlerts swaps in the data and asks the list to redraw, and getView binds one entry per
 * row. Each row shows the alert date, the pickup and delivery addresses, deadhead distances, load
 * type and equipment. Empty values fall back to a "not specified" string. Binding errors are
 * reported to Crashlytics rather than thrown.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;

import java.util.ArrayList;
import java.util.List;

public class ShipmentAlertsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list so getCount returns 0 before any data is set.
     */
    private List<ShipmentAlertDto> shipmentAlertList;

    public ShipmentAlertsAdapter(Context context) {
        mContext = context;
        shipmentAlertList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show on the next redraw;
     * getCount and getItem assume it is not null.
     */
    public void setShipmentAlerts(List<ShipmentAlertDto> shipmentAlerts) {
        this.shipmentAlertList = shipmentAlerts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shipmentAlertList.size();
    }

    @Override
    public Object getItem(int position) {
        return shipmentAlertList.get(position);
    }

    /**
     * Every row reports id 0, so row ids cannot tell alerts apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled convertView is reused as is; otherwise the row is inflated from the
            // load-board item layout without attaching it to the parent.
            if (convertView == null) {
                itemView = layoutInflater.inflate(R.layout.item_loadboard_filter_view, parent, false);
            } else {
                itemView = convertView;
            }

            TextView pickup_address_textView = itemView.findViewById(R.id.pickupAddress_textView);
            TextView delivery_address_textView = itemView.findViewById(R.id.deliveryAddress_textView);
            TextView dho_textview = itemView.findViewById(R.id.dho_textView);
            TextView dhd_textview = itemView.findViewById(R.id.dhd_textView);
            TextView pickup_date_textView = itemView.findViewById(R.id.top_pickupDate_textView);
            TextView loadtype_textview = itemView.findViewById(R.id.loadType_textView);
            TextView loadTypeTxt = itemView.findViewById(R.id.loadTypeTitle);
            TextView equipment_textview = itemView.findViewById(R.id.equipment_textView);

            //hide driver profile image view
            ImageView driver_imageview = itemView.findViewById(R.id.driverImageView);
            // The layout is shared with load-board rows, so its driver image is hidden on every
            // bind, recycled views included.
            driver_imageview.setVisibility(View.GONE);

            final ShipmentAlertDto shipmentAlertDto = shipmentAlertList.get(position);

            // A null entry skips all binding below, so the row keeps the texts it was inflated or
            // last bound with.
            if (shipmentAlertDto != null) {

                View container = itemView.findViewById(R.id.itemBody);
                // Active alerts get the normal background selector and inactive ones the inactive
                // selector.
                container.setBackgroundResource(shipmentAlertDto.isActive() ? R.drawable.list_item_background_selector : R.drawable.list_item_inactive_background_selector);

                // The pattern yields weekday, month and two-digit day, with the conversion done by
                // DateTimeUtils.
                pickup_date_textView.setText(DateTimeUtils.formatStringDate(shipmentAlertDto.getAlertDate(), "EEE, MMM dd"));

                // Built from the parts that are present: city "Dallas", state "TX" and zip "75201"
                // give "Dallas, TX 75201", while only state "TX" gives ", TX".
                String pickupAddress = "";

                if (!TextUtils.isEmpty(shipmentAlertDto.getStartCity()) && shipmentAlertDto.getStartCity() != null) {
                    pickupAddress += shipmentAlertDto.getStartCity();
                }

                if (!TextUtils.isEmpty(shipmentAlertDto.getStartStateSymbol()) && shipmentAlertDto.getStartStateSymbol() != null) {
                    pickupAddress += ", " + shipmentAlertDto.getStartStateSymbol();
                }

                if (!TextUtils.isEmpty(shipmentAlertDto.getStartZipCode()) && shipmentAlertDto.getStartZipCode() != null) {
                    pickupAddress += " " + shipmentAlertDto.getStartZipCode();
                }

                // The address stays empty only when all three parts are missing; the localized
                // not_specified string is shown instead.
                pickup_address_textView.setText(TextUtils.isEmpty(pickupAddress) ? mContext.getString(R.string.not_specified) : pickupAddress);

                // Deadhead at origin shows as miles only when above 0; zero or negative shows
                // not_specified.
                dho_textview.setText(shipmentAlertDto.getDho() > 0 ? StringFormatter.ToMile(shipmentAlertDto.getDho()) : mContext.getString(R.string.not_specified));

                // Same assembly rule as the pickup address, applied to the end city, state and
                // zip.
                String stopAddress = "";
                if (!TextUtils.isEmpty(shipmentAlertDto.getEndCity()) && shipmentAlertDto.getEndCity() != null) {
                    stopAddress += shipmentAlertDto.getEndCity();
                }

                if (!TextUtils.isEmpty(shipmentAlertDto.getEndStateSymbol()) && shipmentAlertDto.getEndStateSymbol() != null) {
                    stopAddress += ", " + shipmentAlertDto.getEndStateSymbol();
                }

                if (!TextUtils.isEmpty(shipmentAlertDto.getEndZipCode()) && shipmentAlertDto.getEndZipCode() != null) {
                    stopAddress += " " + shipmentAlertDto.getEndZipCode();
                }

                delivery_address_textView.setText(TextUtils.isEmpty(stopAddress) ? mContext.getString(R.string.not_specified) : stopAddress);

                // Deadhead at destination follows the same above-zero rule as the origin value.
                dhd_textview.setText(shipmentAlertDto.getDhd() > 0 ? StringFormatter.ToMile(shipmentAlertDto.getDhd()) : mContext.getString(R.string.not_specified));

                // Under the isMcsp flag, the label changes and the value joins the delivery wide
                // type and the formatted gross weight with "/"; otherwise only the load type text
                // is set and the label keeps its layout default.
                if (PrefData.authToken.isMcsp()) {
                    loadTypeTxt.setText(R.string.delivery_type_gw);
                    loadtype_textview.setText(String.format("%s/%s", shipmentAlertDto.getDeliveryWideTypeStr(), StringFormatter.ToWeight(shipmentAlertDto.getGrossWeight())));
                } else {
                    loadtype_textview.setText(shipmentAlertDto.getLoadTypeStr());
                }

                equipment_textview.setText(StringFormatter.ValueOrNA(shipmentAlertDto.getEquipmentTypes()));

            }

            return itemView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Returns the row if it was obtained before the failure, else a blank View, so the list
        // never gets null.
        return itemView != null ? itemView : new View(mContext);
    }

}
