/*
 * Shows shipment search results in a list, one row per shipment, with pickup and delivery details,
 * timing, equipment and a Bid now button that reports the row's shipment to a listener. Two lists
 * are kept: mShipments holds the full set from the last update, and mDisplayShipments holds the
 * shown rows, which the text filter replaces. update resets both to new results, removeItem drops
 * a shipment from both, and the filter narrows mShipments by a query on a worker thread and swaps
 * mDisplayShipments on the UI thread. After an empty query both fields point to the same list
 * object.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsListAdapter extends BaseAdapter implements Filterable {
    /** One filter for all queries, so a later query is always published after an earlier one. */
    private Filter mFilter;
    /**
     * Receives the tapped view and the shipment bound to that row when its Bid now button is
     * pressed.
     */
    public interface BidNowActionListener {
        void onBidNowClick(View view, SearchShipmentResult sr);
    }

    private Context mContext;
    /**
     * Full result set that filtering starts from; filled by update and shrunk by removeItem.
     */
    private List<SearchShipmentResult> mShipments;
    /**
     * Rows shown and indexed by position; after an empty query this is the same object as
     * mShipments, after any other query a separate list built by the filter.
     */
    private List<SearchShipmentResult> mDisplayShipments;
    private BidNowActionListener mBidNowActionListener;

    public SearchResultsListAdapter(Context mContext, BidNowActionListener bidNowActionListener) {
        this.mContext = mContext;
        this.mShipments = new ArrayList<>();
        this.mDisplayShipments = new ArrayList<>();
        this.mBidNowActionListener = bidNowActionListener;
    }

    /**
     * Copies the results into the adapter's own lists, so the caller's list is not kept; list must
     * not be null. Any earlier filter result is dropped and all rows show again. If both fields
     * share one list after an empty query, the second clear empties it again, so it still ends
     * with a single copy of the results.
     */
    public void update(List<SearchShipmentResult> list) {
        mShipments.clear();
        mShipments.addAll(list);

        mDisplayShipments.clear();
        mDisplayShipments.addAll(list);
        notifyDataSetChanged();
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
        // Uses the shipment ID as the row ID, so IDs stay tied to shipments when filtering drops
        // rows.
        return mDisplayShipments.get(position).getShipmentID();
    }

    /**
     * Only the first shipment with this ID is removed, from mShipments, the list that filtering
     * starts from, and from mDisplayShipments, the rows shown.
     */
    public void removeItem(long ID) {
        removeFirst(mShipments, ID);
        // After an empty query both fields are one list, and a second removal would drop another
        // shipment with the same ID, so it is skipped.
        if (mDisplayShipments != mShipments) {
            removeFirst(mDisplayShipments, ID);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans from the front and stops at the first match; nothing changes when no shipment has this
     * ID.
     */
    private static void removeFirst(List<SearchShipmentResult> shipments, long ID) {
        for (int index = 0; index < shipments.size(); index++) {
            if (shipments.get(index).getShipmentID() == ID) {
                shipments.remove(index);
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates only when no recycled row is given; every field below is rewritten for the
            // current shipment.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_result_detials, parent, false);
            }
            TextView totalPickupsTextView = convertView.findViewById(R.id.totalPickupsTextView);
            TextView totalDeliveriesTextView = convertView.findViewById(R.id.totalDeliveriesTextView);
            TextView pickupAddressTextView = convertView.findViewById(R.id.pickupAddress_textView);
            TextView deliveryAddressTextView = convertView.findViewById(R.id.deliveryAddress_textView);
            TextView pickupDateTextView = convertView.findViewById(R.id.pickupDate_textView);
            TextView deliveryDateTextView = convertView.findViewById(R.id.deliveryDate_textView);
            TextView weightTextView = convertView.findViewById(R.id.weight_textView);
            TextView mileageTextView = convertView.findViewById(R.id.mileage_textView);
            TextView closeTimeTextView = convertView.findViewById(R.id.close_time_textView);
            TextView tripDurationTextView = convertView.findViewById(R.id.tripDurationTextView);
            TextView topPickupDateTextView = convertView.findViewById(R.id.top_pickupDate_textView);
            TextView equipmentTextView = convertView.findViewById(R.id.equipment_textView);
            ImageView driverImageView = convertView.findViewById(R.id.driverImageView);
            TextView ageValueTextView = convertView.findViewById(R.id.age_value_textView);
            TextView avgBidTextView = convertView.findViewById(R.id.avg_bid_textView);
            Button bidNowButton = convertView.findViewById(R.id.bidNowButton);

            // The position indexes the shown rows, not the full set.
            SearchShipmentResult sr = mDisplayShipments.get(position);

            if (sr != null) {
                // Assumes the pickup and delivery points are non-null; a null one throws, is
                // caught below, and the row is returned partly bound. The addresses go through
                // Utils.trimText with a limit of 28.
                pickupAddressTextView.setText(Utils.trimText(sr.getPickupPoint().getPickupAddress(), 28));
                deliveryAddressTextView.setText(Utils.trimText(sr.getDeliveryPoint().getDeliveryAddress(), 28));
                totalPickupsTextView.setText("" + sr.getPickupPoint().getTotal());
                totalDeliveriesTextView.setText("" + sr.getDeliveryPoint().getTotal());
                topPickupDateTextView.setText(DateTimeUtils.formatStringDate(sr.getPickupPoint().getPickupDate(), "EEE, MMM dd"));
                pickupDateTextView.setText(DateTimeUtils.formatStringDate(sr.getPickupPoint().getPickupDate(), mContext.getString(R.string.display_datetime_format)));
                deliveryDateTextView.setText(DateTimeUtils.formatStringDate(sr.getDeliveryPoint().getDeliveryDate(), mContext.getString(R.string.display_datetime_format)));
                // An empty weight is set as it is, without the load type; otherwise weight 1200
                // with load type X shows as "1200 (X)".
                if (TextUtils.isEmpty(sr.getWeight())) {
                    weightTextView.setText(sr.getWeight());
                } else {
                    weightTextView.setText(String.format("%s (%s)", sr.getWeight(), sr.getLoadTypeStr()));
                }
                // The countdown text is set only while time remains before closing. Otherwise the
                // view is cleared.
                if (DateTimeUtils.getTimeSpanInMillis((long) sr.getClosedTime()) > 0)
                    closeTimeTextView.setText(String.format("Close after %s", DateTimeUtils.toTimeSpan((long) sr.getClosedTime())));
                else
                    closeTimeTextView.setText("");
                tripDurationTextView.setText(sr.getTripDuration());
                mileageTextView.setText(sr.getTripDistance());
                equipmentTextView.setText(sr.getEquipType());
                driverImageView.setImageResource(sr.getIsSoloDriver() ? R.drawable.ic_baseline_person_24 : R.drawable.ic_baseline_group_24);
                ageValueTextView.setText(sr.getAge());
                avgBidTextView.setText(mContext.getString(R.string.targetRate) + ": " + StringFormatter.ValueOrNA(sr.getTargetRate()));
                // The listener is set again on every bind, so a recycled row's button reports the
                // shipment it shows now.
                bidNowButton.setOnClickListener(view -> mBidNowActionListener.onBidNowClick(view, sr));
            }

            return convertView;
        } catch (Exception e) {
            // Errors here are printed only, not recorded in Crashlytics, and the row is returned
            // as far as it got.
            e.printStackTrace();
            return convertView;
        }
    }

    @Override
    public Filter getFilter() {
        if (mFilter != null) {
            return mFilter;
        }
        // The Filter is built on the first call and reused after.
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A failed filtering pass returns null, so the shown rows stay as they were.
                if (results == null || results.values == null) {
                    return;
                }
                // Android runs publishResults on the UI thread, so the list swap and the redraw
                // happen where the list view reads the adapter.
                mDisplayShipments = (ArrayList<SearchShipmentResult>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                try {
                    FilterResults results = new FilterResults();
                    ArrayList<SearchShipmentResult> filteredArrList = new ArrayList<>();

                    if (mShipments == null) {
                        mShipments = new ArrayList<>(mDisplayShipments); // saves the original data in mShipments
                    }

                    /********
                     *
                     *  If the constraint is null or empty, returns all of mShipments.
                     *  Otherwise does the filtering and returns filteredArrList.
                     *
                     ********/
                    if (charSequence == null || charSequence.length() == 0) {
                        // An empty query returns mShipments itself, not a copy, so once published
                        // both fields refer to the same list.
                        results.count = mShipments.size();
                        results.values = mShipments;
                    } else {
                        // Matching ignores case because the query and each field are lowercased.
                        charSequence = charSequence.toString().toLowerCase();
                        for (int index = 0; index < mShipments.size(); index++) {
                            SearchShipmentResult sr = mShipments.get(index);
                            String filterableString = charSequence.toString().toLowerCase();
                            // The pickup date is compared as MM/dd/yy text; a null result is
                            // replaced by empty text so that contains below does not throw.
                            String filterableDate = DateTimeUtils.formatStringDate(sr.getPickupPoint().getPickupDate(), "MM/dd/yy");
                            if (filterableDate == null) {
                                filterableDate = "";
                            }
                            // Addresses, equipment type and weight match only by prefix, and the
                            // date matches anywhere in its text: the query "fla" matches equipment
                            // "Flatbed" but not "Step flatbed".
                            if (sr.getPickupPoint().getPickupAddress().toLowerCase().startsWith(filterableString) ||
                                    sr.getDeliveryPoint().getDeliveryAddress().toLowerCase().startsWith(filterableString) ||
                                    sr.getEquipType().toLowerCase().startsWith(filterableString) ||
                                    sr.getWeight().toLowerCase().startsWith(filterableString) ||
                                    "".toLowerCase().startsWith(filterableString) ||
                                    filterableDate.toLowerCase().contains(filterableString)) {
                                SearchShipmentResult sr1 = new SearchShipmentResult();
                                sr1 = mShipments.get(index);
                                filteredArrList.add(sr1);
                            }
                        }
                        results.count = filteredArrList.size();
                        results.values = filteredArrList;
                    }
                    return results;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.recordException(e);
                    // Returning null makes publishResults keep the current rows.
                    return null;
                }
            }
        };
        mFilter = filter;
        return filter;
    }
}
