/*
 * Feeds a list view of saved shipment search filters, one row per filter, showing pickup and
 * delivery place, deadhead values, pickup date and either gross weight or load type. The caller
 * hands in the whole list through setFilters, which triggers a redraw; getView then reads the
 * filter at each position and fills the row's text views. Any failure while binding a row is
 * printed and reported to Crashlytics, and the row is returned as far as it was filled.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.searchFilters.SearchFilterAddress;

import java.util.ArrayList;
import java.util.List;

public class SearchFiltersAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount is 0 before setFilters is called.
     */
    private List<ShipmentSearchFilter> mFilters;

    public SearchFiltersAdapter(Context context) {
        mContext = context;
        mFilters = new ArrayList<>();
    }

    /**
     * The caller's list is kept by reference, not copied; passing null makes getCount throw a
     * NullPointerException.
     */
    public void setFilters(List<ShipmentSearchFilter> List) {
        mFilters = List;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFilters.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so item IDs do not tell filters apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates only when no recycled row is given; a recycled row keeps its old texts
            // until each one is overwritten below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_loadboard_filter_view, parent, false);
            }

            TextView pickupAddressTextView = convertView.findViewById(R.id.pickupAddress_textView);
            TextView deliveryAddressTextView = convertView.findViewById(R.id.deliveryAddress_textView);
            TextView dhoTextView = convertView.findViewById(R.id.dho_textView);
            TextView dhdTextView = convertView.findViewById(R.id.dhd_textView);
            TextView topPickupDateTextView = convertView.findViewById(R.id.top_pickupDate_textView);
            TextView loadTypeTextView = convertView.findViewById(R.id.loadType_textView);
            TextView loadTypeTitleView = convertView.findViewById(R.id.loadTypeTitle);

            ShipmentSearchFilter sfr = mFilters.get(position);

            // A null entry skips all binding and returns the row as it is.
            if (sfr != null) {
                topPickupDateTextView.setText(DateTimeUtils.formatStringDate(sfr.getPickupDate(), "EEE, MMM dd"));
                SearchFilterAddress startPoint = sfr.getStartPoint();
                if (startPoint != null) {
                    // Builds city, state and zip from whichever parts are non-empty: city C, state
                    // S and zip Z give "C, S Z"; with no city, state S alone gives ", S"; with all
                    // three empty the not_specified string is shown.
                    String address = "";
                    if (!TextUtils.isEmpty(sfr.getStartPoint().getCityName()) && sfr.getStartPoint().getCityName() != null)
                        address += sfr.getStartPoint().getCityName();
                    if (!TextUtils.isEmpty(sfr.getStartPoint().getStateSymbol()) && sfr.getStartPoint().getStateSymbol() != null)
                        address += ", " + sfr.getStartPoint().getStateSymbol();
                    if (!TextUtils.isEmpty(sfr.getStartPoint().getZipOrPostalCode()) && sfr.getStartPoint().getZipOrPostalCode() != null)
                        address += " " + sfr.getStartPoint().getZipOrPostalCode();
                    pickupAddressTextView.setText(TextUtils.isEmpty(address) ? mContext.getString(R.string.not_specified) : address);
                } else {
                    pickupAddressTextView.setText(R.string.not_specified);
                }
                // Only a positive deadhead distance is formatted with StringFormatter.ToMile; zero
                // or a negative value shows not_specified.
                dhoTextView.setText(sfr.getDHO() > 0 ? StringFormatter.ToMile((float) sfr.getDHO()) : mContext.getString(R.string.not_specified));
                // The delivery address follows the same build rules as the pickup address.
                if (sfr.getEndPoint() != null) {
                    String address = "";
                    if (!TextUtils.isEmpty(sfr.getEndPoint().getCityName()) && sfr.getEndPoint().getCityName() != null)
                        address += sfr.getEndPoint().getCityName();
                    if (!TextUtils.isEmpty(sfr.getEndPoint().getStateSymbol()) && sfr.getEndPoint().getStateSymbol() != null)
                        address += ", " + sfr.getEndPoint().getStateSymbol();
                    if (!TextUtils.isEmpty(sfr.getEndPoint().getZipOrPostalCode()) && sfr.getEndPoint().getZipOrPostalCode() != null)
                        address += " " + sfr.getEndPoint().getZipOrPostalCode();
                    deliveryAddressTextView.setText(TextUtils.isEmpty(address) ? mContext.getString(R.string.not_specified) : address);
                } else {
                    deliveryAddressTextView.setText(R.string.not_specified);
                }
                // Same positive-only rule as the deadhead value above.
                dhdTextView.setText(sfr.getDHD() > 0 ? StringFormatter.ToMile((float) sfr.getDHD()) : mContext.getString(R.string.not_specified));

                // When PrefData.authToken.isMcsp() is true, the row shows gross weight under a
                // gross_weight_lbs title; otherwise only the value text is set, to the load type,
                // and the title keeps its current text.
                if (PrefData.authToken.isMcsp()) { //mcsp
                    loadTypeTitleView.setText(mContext.getString(R.string.gross_weight_lbs));
                    loadTypeTextView.setText(String.format("%s", StringFormatter.ToWeight((float) sfr.getGrossWeight())));
                } else {
                    loadTypeTextView.setText(sfr.getLoadTypeStr());
                }

            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return convertView;
        }
    }
}
