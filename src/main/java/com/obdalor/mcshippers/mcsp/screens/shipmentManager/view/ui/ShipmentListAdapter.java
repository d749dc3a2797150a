/*
 * Lists shipments as rows with pickup and delivery details, a countdown, a bid rank, a quote and
 * one shortcut button whose label and callback depend on the shipment's action flags. Two lists
 * are kept: mShipments holds the full set from update, and mDisplayShipments holds what the
 * ListView shows, which is either that set or the result of a text query. Button clicks go to the
 * NextActionListener given at construction, which decides what each action does. getFilter
 * supplies a Filter whose performFiltering builds a matching list from mShipments and whose
 * publishResults swaps that list into mDisplayShipments.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentManager.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.shipmentManager.service.model.ShipmentBasicInfo;

import java.util.ArrayList;
import java.util.List;

public class ShipmentListAdapter extends BaseAdapter implements Filterable {
    /** One filter for all queries, so a later query is always published after an earlier one. */
    private Filter mFilter;
    private Context mContext;
    /**
     * mShipments is the source for filtering; mDisplayShipments is what getCount, getItem,
     * getItemId and getView read. After update both refer to the same list, and a filter replaces
     * only mDisplayShipments.
     */
    private List<ShipmentBasicInfo> mShipments, mDisplayShipments;
    /**
     * Must be non-null whenever a shortcut button is clicked, since each click calls it directly.
     */
    private NextActionListener mNextActionListener;

    /**
     * getView maps each shortcut flag to one of these methods and passes the row's shipment.
     */
    public interface NextActionListener{
        public void onConfirmLoadClick(ShipmentBasicInfo shipment);
        public void onUpdateBidClick(ShipmentBasicInfo shipment);
        public void onDetailsClick(ShipmentBasicInfo shipment);
        public void onDownloadLoadConfirmationClick(ShipmentBasicInfo shipment);
        public void onConfirmArrivalPickupPointClick(ShipmentBasicInfo shipment);
        public void onConfirmArrivalDeliveryPointClick(ShipmentBasicInfo shipment);
        public void onConfirmPickupClick(ShipmentBasicInfo shipment);
        public void onConfirmDeliveryClick(ShipmentBasicInfo shipment);
        public void onReviewShipperClick(ShipmentBasicInfo shipment);
        public void onTrackShipmentClick(ShipmentBasicInfo shipment);
    }

    /**
     * Both lists start empty, so the ListView shows no rows until update.
     */
    public ShipmentListAdapter(Context context, NextActionListener nextActionListener) {
        this.mContext = context;
        this.mShipments = new ArrayList<>();
        this.mDisplayShipments = new ArrayList<>();
        this.mNextActionListener = nextActionListener;
    }

    @Override
    public int getCount() {
        return mDisplayShipments.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayShipments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are shipment ids taken from the displayed list, so after filtering a position maps
        // to the filtered row's shipment.
        return mDisplayShipments.get(position).getId();
    }

    /**
     * Sets the full and the displayed list to the same instance, which drops any filter result
     * until the filter runs again.
     */
    public void update(List<ShipmentBasicInfo> shipments) {
        mShipments = shipments;
        this.mDisplayShipments = this.mShipments;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;
            // A recycled row is reused, and its fields are set again below.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.item_shipment_view, parent, false);
            }

            TextView totalPickupsText = rowView.findViewById(R.id.totalPickupsTextView);
            TextView totalDeliveriesText = rowView.findViewById(R.id.totalDeliveriesTextView);

            TextView pickupAddressText = rowView.findViewById(R.id.pickupAddress_textView);
            TextView deliveryAddressText = rowView.findViewById(R.id.deliveryAddress_textView);
            TextView pickupDateText = rowView.findViewById(R.id.pickupDate_textView);
            TextView deliveryDateText = rowView.findViewById(R.id.deliveryDate_textView);
            TextView weightText = rowView.findViewById(R.id.weight_textView);
            TextView mileageText = rowView.findViewById(R.id.mileage_textView);
            TextView statusText = rowView.findViewById(R.id.status_textView);

            TextView numberText = rowView.findViewById(R.id.number_textView);
            TextView topPickupDateText = rowView.findViewById(R.id.top_pickupDate_textView);
            TextView equipmentText = rowView.findViewById(R.id.equipment_textView);

            ImageView driverImageView = rowView.findViewById(R.id.driverImageView);

            TextView quoteValueText = rowView.findViewById(R.id.quote_value_tv);
            TextView countDownTimerSpanText = rowView.findViewById(R.id.countDownTimerSpan);
            TextView bidValueText = rowView.findViewById(R.id.bid_value_textView);

            Button nextActionButton = rowView.findViewById(R.id.nextActionButton);

            final ShipmentBasicInfo shipment = mDisplayShipments.get(position);

            // A null entry leaves the row's views unfilled.
            if (shipment != null) {
                pickupAddressText.setText(Utils.trimText(shipment.getPickupPoint().getPickupAddress(), 28));
                deliveryAddressText.setText(Utils.trimText(shipment.getDeliveryPoint().getDeliveryAddress(), 28));

                // The totals are turned into strings first so setText treats them as text; passing
                // an int would make setText look it up as a string resource id.
                totalPickupsText.setText(shipment.getPickupPoint().getTotal() + "");
                totalDeliveriesText.setText(shipment.getDeliveryPoint().getTotal()+ "");

                // The header shows a short date such as "Mon, Jan 05", while the two detail dates
                // use the format from the display_datetime_format string resource.
                topPickupDateText.setText(DateTimeUtils.formatStringDate(shipment.getPickupPoint().getPickupDate(), "EEE, MMM dd"));

                pickupDateText.setText(DateTimeUtils.formatStringDate(shipment.getPickupPoint().getPickupDate(), mContext.getString(R.string.display_datetime_format)));
                deliveryDateText.setText(DateTimeUtils.formatStringDate(shipment.getDeliveryPoint().getDeliveryDate(), mContext.getString(R.string.display_datetime_format)));

                weightText.setText(shipment.getTotalWeight());
                statusText.setText(shipment.getStatusStr());

                numberText.setText(shipment.getOrderNumber());
                mileageText.setText(shipment.getTripMileage());

                equipmentText.setText(shipment.getEquipType());

                driverImageView.setImageResource(shipment.getIsSoloDriver() ? R.drawable.ic_baseline_person_24 : R.drawable.ic_baseline_group_24);

                // Rank 2 shows "2", and rank 0 or below hides the view with GONE so it takes no
                // space. Visibility is set in both branches because rows are recycled.
                if(shipment.getBidRank() > 0){
                    bidValueText.setVisibility(View.VISIBLE);
                    bidValueText.setText(String.valueOf(shipment.getBidRank()));
                } else {
                    bidValueText.setVisibility(View.GONE);
                }

                // Status 2 or below shows the closing time span and status 3 the confirm closing
                // span. Other statuses show no countdown.
                if (shipment.getStatus() <= 2) {
                    countDownTimerSpanText.setText(shipment.getCloseTimeSpan());
                } else if(shipment.getStatus() == 3){
                    countDownTimerSpanText.setText(shipment.getConfirmCloseTimeSpan());
                } else {
                    // Clears any countdown left on a recycled row.
                    countDownTimerSpanText.setText("");
                }

                // A missing bid clears the field instead of leaving a recycled row's quote.
                if (shipment.getYourBid() != null) {
                    quoteValueText.setText(shipment.getYourBid());
                } else {
                    quoteValueText.setText("");
                }

                // The flags are checked in a fixed order and the first true one picks the label
                // and callback, so a shipment flagged for both a bid update and load confirmation
                // shows only the update bid button. Each branch sets a new click listener, so a
                // recycled button never fires for the row it showed before, and the lambda
                // captures this row's shipment.
                if(shipment.getShortcutActionButtons().isUpdateBidButton()){
                    nextActionButton.setText(R.string.update_bid_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onUpdateBidClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isConfirmLoadButton()){
                    nextActionButton.setText(R.string.confirm_load_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onConfirmLoadClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isArrivedPickupPointButton() && shipment.getPickupPoint().getTotal() == 1 && shipment.getDeliveryPoint().getTotal() == 1){
                    nextActionButton.setText(R.string.confirm_arrive_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onConfirmArrivalPickupPointClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isConfirmPickupButton() && shipment.getPickupPoint().getTotal() == 1 && shipment.getDeliveryPoint().getTotal() == 1){
                    nextActionButton.setText(R.string.confirm_pickup_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onConfirmPickupClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isArrivedDeliveryPointButton() && shipment.getPickupPoint().getTotal() == 1 && shipment.getDeliveryPoint().getTotal() == 1){
                    nextActionButton.setText(R.string.confirm_deliver_arrival_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onConfirmArrivalDeliveryPointClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isDeliveredByCarrierButton() && shipment.getPickupPoint().getTotal() == 1 && shipment.getDeliveryPoint().getTotal() == 1){
                    nextActionButton.setText(R.string.confirm_deliver_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onConfirmDeliveryClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isRateShipperButton()){
                    nextActionButton.setText(R.string.rate_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onReviewShipperClick(shipment);
                    });
                }
                else if(shipment.getShortcutActionButtons().isMCTrackShipmentButton()){
                    nextActionButton.setText(R.string.track_shipment_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onTrackShipmentClick(shipment);
                    });
                }
                else{
                    // Shipments with none of the flags above, or with on-route flags on a
                    // multi-stop trip, get the details button.
                    nextActionButton.setText(R.string.view_details_btn);
                    nextActionButton.setOnClickListener((View v) ->{
                        mNextActionListener.onDetailsClick(shipment);
                    });
                }
            }
            return rowView;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // The ListView gets the recycled row, or an empty View when there is none, rather than
            // null.
            return convertView != null ? convertView : new View(mContext);
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily on the first call; later calls return the same instance.
        if (mFilter != null) {
            return mFilter;
        }
        return mFilter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null result comes from a failure in performFiltering, and returning early
                // keeps the rows already shown.
                if (results == null || results.values == null) {
                    return;
                }
                mDisplayShipments = (ArrayList<ShipmentBasicInfo>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                try {
                    FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                    ArrayList<ShipmentBasicInfo> filterResults = new ArrayList<>(); // Filter Results

                    // If mShipments is null, a copy of the displayed list becomes the source for
                    // this query and later ones.
                    if (mShipments == null) {
                        mShipments = new ArrayList<>(mDisplayShipments); // saves the original data
                    }

                    /********
                     *
                     *  If constraint(CharSequence that is received) is null or empty returns the original values
                     *  else does the Filtering and returns filtered list(results.values)
                     *
                     ********/
                    if (constraint != null && constraint.length() != 0) {
                        // Lowercasing the query and each field makes matching case-insensitive, so
                        // "DAL" and "dal" match the same rows.
                        constraint = constraint.toString().toLowerCase();

                        for (int i = 0; i < mShipments.size(); i++) {

                            ShipmentBasicInfo dataNames = mShipments.get(i);
                            String searchStr = constraint.toString().toLowerCase();
                            // Null text fields become empty strings, which never match a non-empty
                            // query.
                            String id = dataNames.getOrderNumber() == null? "" : dataNames.getOrderNumber();
                            String pickupAddress = dataNames.getPickupPoint().getPickupAddress() == null ? "" : dataNames.getPickupPoint().getPickupAddress();
                            String deliveryAddress = dataNames.getDeliveryPoint().getDeliveryAddress() == null? "" : dataNames.getDeliveryPoint().getDeliveryAddress();
                            String status = dataNames.getStatusStr() == null? "" : dataNames.getStatusStr();
                            String total = dataNames.getLoadType() == null? "" : dataNames.getLoadType();
                            String pickupDate = DateTimeUtils.formatStringDate(dataNames.getPickupPoint().getPickupDate(), "MM/dd/yy");
                            // The pickup date is matched in MM/dd/yy form, and a null formatting
                            // result becomes an empty string.
                            if (pickupDate == null) {
                                pickupDate = "";
                            }
                            String weight = dataNames.getTotalWeight() == null? "" : dataNames.getTotalWeight();

                            // Order number, status and pickup date match anywhere in the text,
                            // while the addresses, the load type held in total and the weight must
                            // start with the query. For "dal", pickup address "Dallas, TX" matches
                            // but "North Dallas" does not; "05/" matches pickups on both 05/12/24
                            // and 01/05/24.
                            if (id.toLowerCase().contains(searchStr) ||
                                    pickupAddress.toLowerCase().startsWith(searchStr) ||
                                    deliveryAddress.toLowerCase().startsWith(searchStr) ||
                                    status.toLowerCase().contains(searchStr) ||
                                    total.toLowerCase().startsWith(searchStr) ||
                                    weight.toLowerCase().startsWith(searchStr) ||
                                    pickupDate.toLowerCase().contains(searchStr)) {
                                filterResults.add(mShipments.get(i));
                            }
                        }

                        results.count = filterResults.size();
                        results.values = filterResults;
                    } else { // No filter implemented we return all the list
                        // An empty or null query publishes mShipments itself, so the display again
                        // shares the full list.
                        results.count = mShipments.size();
                        results.values = mShipments;
                    }
                    return results;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return null;
                }
            }
        };
    }
}
