/*
 * Builds a bottom sheet from a shipment and a callbacks object that arrive only through the
 * two-argument constructor. onCreateView wires the three buttons and fills the summary from that
 * shipment. onStart closes the sheet when either object is missing, as after the system recreates
 * it through the empty constructor. Each button click first closes the sheet and then calls one
 * callback method. Nothing reaches the host except through those calls.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseBottomSheetDialogFragment;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;

/**
 * Bottom sheet opened from a shipment marker on the load-board results map. It shows the
 * shipment's summary (the same facts as a row of the results list) and offers back, view details
 * and bid now, each handed to the host after the sheet closes.
 */
public class ShipmentDetailsOnMapDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These two fields are held only in memory and never written to the arguments, so a recreated
     * sheet starts with both of them null.
     */
    private SearchShipmentResult mShipment;
    private ShipmentDetailsOnMapCallbacks mCallbacks;

    /**
     * For Android to recreate the sheet. A recreated sheet has no shipment and closes itself.
     */
    public ShipmentDetailsOnMapDialog() {
    }

    public ShipmentDetailsOnMapDialog(SearchShipmentResult shipment, ShipmentDetailsOnMapCallbacks callbacks) {
        this.mShipment = shipment;
        this.mCallbacks = callbacks;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.dialog_shipment_details_on_map, container, false);
            view.findViewById(R.id.backButton).setOnClickListener(this);
            view.findViewById(R.id.viewDetailsButton).setOnClickListener(this);
            view.findViewById(R.id.bidNowButton).setOnClickListener(this);
            // Without a shipment the buttons are still wired but no text is filled in; onStart
            // then closes the sheet before the user can use it.
            if (mShipment != null) {
                bindShipment(view, mShipment);
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both values are checked because either one being null leaves the sheet with nothing to
        // show or nothing to call. dismissAllowingStateLoss closes it without throwing when the
        // state has already been saved.
        if (mShipment == null || mCallbacks == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Fills the summary. Dates are shown with R.string.display_datetime_format, the weight with
     * its load type, as "500 lbs (TL)", and the closing countdown only while bidding is open.
     */
    private void bindShipment(View view, SearchShipmentResult sr) throws Exception {
        ((TextView) view.findViewById(R.id.pickupAddress_textView)).setText(sr.getPickupPoint().getPickupAddress());
        ((TextView) view.findViewById(R.id.deliveryAddress_textView)).setText(sr.getDeliveryPoint().getDeliveryAddress());
        ((TextView) view.findViewById(R.id.totalPickupsTextView)).setText("" + sr.getPickupPoint().getTotal());
        ((TextView) view.findViewById(R.id.totalDeliveriesTextView)).setText("" + sr.getDeliveryPoint().getTotal());
        ((TextView) view.findViewById(R.id.pickupDate_textView)).setText(
                DateTimeUtils.formatStringDate(sr.getPickupPoint().getPickupDate(), getString(R.string.display_datetime_format)));
        ((TextView) view.findViewById(R.id.deliveryDate_textView)).setText(
                DateTimeUtils.formatStringDate(sr.getDeliveryPoint().getDeliveryDate(), getString(R.string.display_datetime_format)));

        TextView weightTextView = view.findViewById(R.id.weight_textView);
        // An empty or null weight is set as it is, without the load type, so the label never shows
        // a bare " (TL)" with nothing before it.
        if (TextUtils.isEmpty(sr.getWeight())) {
            weightTextView.setText(sr.getWeight());
        } else {
            weightTextView.setText(String.format("%s (%s)", sr.getWeight(), sr.getLoadTypeStr()));
        }

        TextView closeTimeTextView = view.findViewById(R.id.close_time_textView);
        // The closing time is cast to long and passed to both helpers. When the span is zero or
        // negative, for example because bidding has already closed, the label keeps whatever text
        // the layout gave it.
        if (DateTimeUtils.getTimeSpanInMillis((long) sr.getClosedTime()) > 0) {
            closeTimeTextView.setText(String.format("Close after %s", DateTimeUtils.toTimeSpan((long) sr.getClosedTime())));
        }

        ((TextView) view.findViewById(R.id.mileage_textView)).setText(sr.getTripDistance());
        ((TextView) view.findViewById(R.id.tripDurationTextView)).setText(sr.getTripDuration());
        ((TextView) view.findViewById(R.id.equipment_textView)).setText(sr.getEquipType());
        ((ImageView) view.findViewById(R.id.driverImageView)).setImageResource(
                sr.getIsSoloDriver() ? R.drawable.ic_baseline_person_24 : R.drawable.ic_baseline_group_24);
        ((TextView) view.findViewById(R.id.age_value_textView)).setText(sr.getAge());
        ((TextView) view.findViewById(R.id.avg_bid_textView)).setText(
                getString(R.string.targetRate) + ": " + StringFormatter.ValueOrNA(sr.getTargetRate()));
    }

    @Override
    public void onClick(View view) {
        try {
            // The sheet closes first; the host then opens the next screen or dialog.
            dismiss();
            // The check comes after dismiss on purpose, so a sheet without data still closes on
            // any button before returning.
            if (mCallbacks == null || mShipment == null) return;
            // Ids other than the three buttons fall through the switch and do nothing beyond
            // closing the sheet.
            switch (view.getId()) {
                case R.id.backButton:
                    mCallbacks.onBackButtonClick();
                    break;
                case R.id.viewDetailsButton:
                    // Only the shipment id is handed over; the host is left to open the full
                    // details from it.
                    mCallbacks.onViewDetailsClick(mShipment.getShipmentID());
                    break;
                case R.id.bidNowButton:
                    // Here the whole search result is passed rather than just the id, as the
                    // list's Bid Now button also does.
                    mCallbacks.onBidNowClick(mShipment);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Implemented by the results map.
     */
    public interface ShipmentDetailsOnMapCallbacks {

        /**
         * Every method of this interface is called only after the sheet has already been
         * dismissed.
         */
        void onBackButtonClick();

        void onViewDetailsClick(long shipmentId);

        void onBidNowClick(SearchShipmentResult selectedShipment);
    }
}
