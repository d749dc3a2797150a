/*
 * A fragment that shows the details of one ShipmentDetails: load, weight, temperature, equipment,
 * trip and responsible party. From status 6 on, it also shows the assigned bid, pickup date, truck
 * and driver. newInstance both sets the shipment directly and stores it as JSON in the arguments.
 * onCreate restores it from that JSON when the field is still null, and onCreateView binds the
 * views and calls updateUI to fill them. A share button, shown only when a shipper document URL
 * exists, opens a single-choice dialog that passes the URL either to QrcodeViewerDialog or to
 * Utils.composeEmail.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentDetails;
import com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs.QrcodeViewerDialog;

import java.util.List;

public class MoreInfoFragment extends BaseFragment {

    @BindView(R.id.totalWeightTextView)
    TextView totalWeightTextView;
    @BindView(R.id.numberTextView)
    TextView numberTextView;
    @BindView(R.id.loadTypeTextView)
    TextView loadTypeTextView;
    @BindView(R.id.temperatureTextView)
    TextView temperatureTextView;
    @BindView(R.id.additionalNotesView)
    View additionalNotesView;
    @BindView(R.id.additionalNotesTextView)
    TextView additionalNotesTextView;
    @BindView(R.id.responsibleNameTextView)
    TextView responsibleNameTextView;
    @BindView(R.id.responsiblePhoneTextView)
    TextView responsiblePhoneTextView;
    @BindView(R.id.tripMileageTextView)
    TextView tripMileageTextView;
    @BindView(R.id.tripDurationTextView)
    TextView tripDurationTextView;
    @BindView(R.id.statusTextView)
    TextView statusTextView;
    @BindView(R.id.commodityConditionTextView)
    TextView commodityConditionTextView;
    @BindView(R.id.equipmentTextView)
    TextView equipmentTextView;
    @BindView(R.id.requiredServicesTextView)
    TextView requiredServicesTextView;
    @BindView(R.id.driverImageView)
    ImageView driverImageView;
    @BindView(R.id.carrier_info_Layout)
    LinearLayout carrierInfoLayout;
    @BindView(R.id.myBidTextView)
    TextView myBidTextView;
    @BindView(R.id.carrierPickupDateTextView)
    TextView carrierPickupDateTextView;
    @BindView(R.id.driverNameTextView)
    TextView driverNameTextView;
    @BindView(R.id.driverPhoneTextView)
    TextView driverPhoneTextView;
    @BindView(R.id.truckTextView)
    TextView truckTextView;
    @BindView(R.id.trailerNumberTextView)
    TextView trailerNumberTextView;
    @BindView(R.id.share_button)
    Button shareButton;
    @BindView(R.id.carrierShippingInfo1)
    LinearLayout carrierShippingInfo1;
    @BindView(R.id.carrierShippingInfo2)
    LinearLayout carrierShippingInfo2;

    /**
     * The shipment this fragment shows. updateUI skips every update while it is null.
     */
    private ShipmentDetails mShipment;

    /**
     * The shipment goes through the constructor, and as JSON in the bundle, so a fragment rebuilt
     * through the no-argument constructor reads it back in onCreate.
     */
    public static MoreInfoFragment newInstance(ShipmentDetails shipment) {
        MoreInfoFragment fragmentShipmentBids = new MoreInfoFragment(shipment);
        Bundle bundle = new Bundle();
        bundle.putString("shipment", new Gson().toJson(shipment));
        fragmentShipmentBids.setArguments(bundle);
        return fragmentShipmentBids;
    }

    public MoreInfoFragment() {

    }

    @SuppressLint("ValidFragment")
    public MoreInfoFragment(ShipmentDetails shipment) {
        this.mShipment = shipment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor value wins over the arguments. The JSON copy is read only when the
        // fragment was rebuilt through the no-argument constructor, so the two sources are never
        // merged.
        if (mShipment == null && getArguments() != null)
            mShipment = new Gson().fromJson(getArguments().getString("shipment"), ShipmentDetails.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflating, binding or filling fails, the error is reported and printed and null is
        // returned, so the fragment ends up with no view.
        try {
            View view = inflater.inflate(R.layout.fragment_shipment_more_info, container, false);
            ButterKnife.bind(this, view);
            updateUI();
            return view;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Fills the bound views from mShipment. It must run after ButterKnife.bind, because the view
     * fields are null until then.
     */
    public void updateUI() throws Exception {
        if (mShipment != null) {
            numberTextView.setText(mShipment.getLoadNumber());
            totalWeightTextView.setText(mShipment.getTotalWeight());
            loadTypeTextView.setText(mShipment.getLoadType());
            statusTextView.setText(mShipment.getStatusStr());
            // The two carrier shipping blocks are made visible only when
            // PrefData.authToken.isMcsp() is false. Otherwise their visibility stays as the layout
            // set it.
            if (!PrefData.authToken.isMcsp()) {
                carrierShippingInfo1.setVisibility(View.VISIBLE);
                carrierShippingInfo2.setVisibility(View.VISIBLE);
            }
            String commodityCondition = mShipment.getCommodityCondition();
            // A fragile load gets the fragile label appended after a comma. For example, a
            // condition of "Dry" becomes "Dry, " followed by the fragile string, and the text
            // turns red and gets an animation.
            if (mShipment.isCommodityFragility()) {
                commodityCondition = commodityCondition + ", " + getString(R.string.fragile);
                commodityConditionTextView.setTextColor(getActivity().getResources().getColor(R.color.red));
                commodityConditionTextView.setAnimation(CommonUtils.createButtonAnimation());
            }
            commodityConditionTextView.setText(commodityCondition);

            temperatureTextView.setText(mShipment.getLoadTemperature());
            equipmentTextView.setText(mShipment.getEquipType());
            // Solo-driver loads show the person icon; all other loads show the group icon.
            driverImageView.setImageResource(mShipment.isSoloDriver() ? R.drawable.ic_baseline_person_24 : R.drawable.ic_baseline_group_24);
            requiredServicesTextView.setText(setEquipmentText());

            // The notes row is hidden first and shown only for non-empty handling instructions, so
            // a null or empty value leaves it off.
            additionalNotesView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mShipment.getHandlingInstructions())) {
                additionalNotesTextView.setText(mShipment.getHandlingInstructions());
                additionalNotesView.setVisibility(View.VISIBLE);
            }
            tripMileageTextView.setText(mShipment.getTripDistance());
            tripDurationTextView.setText(mShipment.getTripDuration());
            responsibleNameTextView.setText(StringFormatter.ValueOrNA(mShipment.getResponsiblePartyName()));
            responsiblePhoneTextView.setText(StringFormatter.ValueOrNA(mShipment.getResponsiblePartyPhone()));


            // The carrier block is visible for status 6 and above and is filled from the assigned
            // bid. Below 6 the block is hidden and its text views are left untouched.
            carrierInfoLayout.setVisibility(mShipment.getStatus() >= 6L ? View.VISIBLE : View.GONE);
            if (mShipment.getStatus() >= 6L) {
                final String pickupDate = DateTimeUtils.formatStringDate(mShipment.getAssignedBidObj().getPickupDate(), getString(R.string.display_datetime_format));
                // The bid value is cast to float before money formatting. The empty-string prefix
                // turns the result into text.
                myBidTextView.setText("" + StringFormatter.ToMoney((float) mShipment.getAssignedBidObj().getBidValue()));
                carrierPickupDateTextView.setText(pickupDate);
                truckTextView.setText(mShipment.getTruckNumer());
                trailerNumberTextView.setText(mShipment.getTrailerNumber());
                driverNameTextView.setText(mShipment.getDriverName());
                driverPhoneTextView.setText(mShipment.getDriverPhone());
            }
            // Share is offered only when the shipper document URL is non-empty.
            shareButton.setVisibility(TextUtils.isEmpty(mShipment.getShipperDocURL()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Joins the required services with commas and no spaces. For ["A", "B"] the loop builds "A,B,"
     * and the substring drops the last comma, giving "A,B". A null or empty list falls back to the
     * not_specified string. So does a list holding a single empty entry, which gives "," and then
     * "".
     */
    private String setEquipmentText() throws Exception {
        String temp = "";
        List<String> services = mShipment.getRequiredServices();
        if (services != null && mShipment.getRequiredServices().size() > 0) {
            for (Object s : mShipment.getRequiredServices()) {
                temp += (String) s + ",";
            }
            temp = temp.substring(0, temp.length() - 1);
        }
        return TextUtils.isEmpty(temp) ? getString(R.string.not_specified) : temp;
    }

    /**
     * Sends the share button to showShareOptions. Exceptions here are only printed, not reported.
     */
    @OnClick({R.id.share_button})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.share_button: {
                    showShareOptions();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a cancelable single-choice dialog with no item preselected (index -1). The first item
     * passes the document URL to QrcodeViewerDialog.getInstance. The second calls
     * Utils.composeEmail with an empty string, a text built from the load number, and the URL.
     */
    public void showShareOptions() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity(),R.style.AppAlertDialogStyle)
                    .setTitle(R.string.share_options)
                    .setCancelable(true)
                    .setSingleChoiceItems(R.array.shareOptions, -1, (dialog, i) -> {
                        try {
                            switch (i) {
                                case 0: {
                                    //qr code viewer
                                    QrcodeViewerDialog.getInstance(getActivity(), mShipment.getShipperDocURL());
                                    break;
                                }
                                case 1: {
                                    // For load number 123, the middle argument reads "Shipment#
                                    // 123 shipper document".
                                    Utils.composeEmail(getActivity(), "", String.format("Shipment# %s shipper document", mShipment.getLoadNumber()), mShipment.getShipperDocURL());
                                    break;
                                }
                            }
                            // Reached for any index, including indexes beyond the two handled. If
                            // a case throws, this is skipped and the dialog stays open.
                            dialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });

            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
