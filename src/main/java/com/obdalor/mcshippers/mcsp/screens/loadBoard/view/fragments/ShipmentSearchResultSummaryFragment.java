/*
 * Shows a summary of a shipment search (counts of single and multi shipments, plus a seek bar for
 * DHO) and reports user actions through an OnResultFilter callback. The host supplies a
 * ShipmentSearchFilter and callback through newInstance or the two-argument constructor. onAttach
 * then replaces the callback with the attaching Context, so the host activity is expected to
 * implement OnResultFilter. onCreateView inflates the layout, binds the views with ButterKnife and
 * seeds the seek bar from the filter's DHO. Seek bar changes reach the host only when a drag ends,
 * and the host pushes counts back with updateSummary.
 */
package com.obdalor.mcshippers.mcsp.screens.loadBoard.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.ShipmentSearchFilter;
import com.obdalor.mcshippers.mcsp.screens.loadBoard.service.model.shipmentResult.SearchShipmentResult;

import java.util.List;

public class ShipmentSearchResultSummaryFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    private static final int PICKUP_OK_RESULT = 1007;
    private static final int DELIVERY_OK_RESULT = 1008;
    private static final float ZOOM = 10f;
    private List<SearchShipmentResult> shipmentResults;
    private List<SearchShipmentResult> filteredShipments;

    private int singelShipmentsCount = 0;
    private int multiShipmentsCount = 0;

    /**
     * Set by the constructor and overwritten in onAttach; every callback goes through it, so if it
     * is null, onClick and onStopTrackingTouch throw inside their try blocks and the error is only
     * logged.
     */
    private OnResultFilter mCallback;

    @BindView(R.id.dho_seekbar)
    SeekBar dhoSeekBar;

    @BindView(R.id.dho_value_textView)
    TextView dhoValueTextView;

    @BindView(R.id.singleShipmentCount)
    TextView singleShipmentCountTextview;
    @BindView(R.id.multiShipmentCount)
    TextView multiShipmentCountTextview;

    @BindView(R.id.listViewBtn)
    TextView listViewBtn;


    private double METER_IN_MILE = 1609.34;
    ShipmentSearchFilter mSearchShipment;

    public ShipmentSearchResultSummaryFragment(ShipmentSearchFilter searchShipment, OnResultFilter onResultFilter) {
        this.mSearchShipment = searchShipment;
        this.mCallback = onResultFilter;
    }

    /**
     * An instance built this way has a null mSearchShipment, so onCreateView skips the seek bar
     * setup; the callback still comes from onAttach.
     */
    public ShipmentSearchResultSummaryFragment() {
    }

    public static ShipmentSearchResultSummaryFragment newInstance(ShipmentSearchFilter searchShipment, OnResultFilter onResultFilter) {
        ShipmentSearchResultSummaryFragment fragment = new ShipmentSearchResultSummaryFragment(searchShipment, onResultFilter);
        return fragment;
    }

    /**
     * Implemented by the host: dhoChanged and dhdChanged receive the raw seek bar progress, which
     * ranges from 0 to the truncated DHO, and onViewListClick fires when the list button is
     * tapped.
     */
    public interface OnResultFilter {
        void dhoChanged(int progress);

        void dhdChanged(int progress);

        void onViewListClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_load_board_result_summary, container, false);
            ButterKnife.bind(this, view);

            // Registering this fragment as the listener is what routes drag-end events to
            // onStopTrackingTouch.
            dhoSeekBar.setOnSeekBarChangeListener(this);


            if (mSearchShipment != null) {
                // The cast drops any fraction, and max and progress both take the current DHO, so
                // the bar starts full; for example, a DHO of 150.7 gives max 150 and progress 150.
                dhoSeekBar.setMax((int) mSearchShipment.getDHO());
                dhoSeekBar.setProgress((int) mSearchShipment.getDHO());
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            // On any failure the fragment returns no view, after the exception is sent to
            // Crashlytics.
            return null;
        }
        return view;
    }

    @OnClick(R.id.listViewBtn)
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.listViewBtn:
                    mCallback.onViewListClick();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Throws ClassCastException if the context does not implement OnResultFilter; the
            // catch then keeps whatever callback the constructor set.
            mCallback = (OnResultFilter) context;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            switch (seekBar.getId()) {
                case R.id.dhd_seekbar:

                    mCallback.dhdChanged(seekBar.getProgress());
                    break;
                case R.id.dho_seekbar:

                    // The label is refreshed only when a drag ends, because onProgressChanged does
                    // nothing; the raw progress is formatted by StringFormatter.ToMile and wrapped
                    // in parentheses.
                    dhoValueTextView.setText("(" + StringFormatter.ToMile(seekBar.getProgress()) + ")");

                    mCallback.dhoChanged(seekBar.getProgress());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Note that the multi count comes first. The counts are always stored, while the null checks
     * skip the text update when the views are not bound.
     */
    public void updateSummary(int multiShipmentCount, int singleShipmentCount) throws Exception {

        singelShipmentsCount = singleShipmentCount;
        multiShipmentsCount = multiShipmentCount;

        if (singleShipmentCountTextview != null)
            singleShipmentCountTextview.setText("" + singelShipmentsCount);

        if (multiShipmentCountTextview != null)
            multiShipmentCountTextview.setText("" + multiShipmentsCount);
    }

}
