/*
 * Pickup confirmation dialog that reuses the base confirm dialog's layout, relabels it for the
 * shipper, and prefills the shipper name from the shipment leg. It collects that name plus a drawn
 * signature into a ShipmentPickupConfirm. onSigned stores the signature on the receipt as Base64
 * and onClear removes it. A submit click runs attemptConfirm, which fills in the IDs and name and
 * hands the receipt and progress bar to ConfirmPickupCallbacks. The receipt and callback are set
 * only by the three-argument constructor, which newInstance calls.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ShipmentPickupConfirm;

@SuppressLint("ValidFragment")
public class ConfirmPickupDialog extends BaseConfirmDialog {

    @BindView(R.id.progress_bar) FrameLayout progressBar;

    /**
     * Receives the filled receipt together with the visible progress bar, so ending the progress
     * is left to the implementer.
     */
    private ConfirmPickupCallbacks confirmPickupCallbacks;
    /**
     * Built once per dialog and reused across submits, so a signature set by onSigned stays on it
     * until onClear nulls it.
     */
    protected ShipmentPickupConfirm signedReceipt;

    public static ConfirmPickupDialog newInstance(long shipmentId, ShipmentLeg shipmentPickupLegInfo,
                                                  ConfirmPickupCallbacks confirmPickupCallbacks) {
        return new ConfirmPickupDialog(shipmentId, shipmentPickupLegInfo, confirmPickupCallbacks);
    }

    /**
     * Leaves the receipt and callback null; only the three-argument constructor sets them.
     */
    public ConfirmPickupDialog() {
    }

    @SuppressLint("ValidFragment")
    public ConfirmPickupDialog(long shipmentId, ShipmentLeg shipmentLeg, ConfirmPickupCallbacks confirmPickupCallbacks){
        super(shipmentId, shipmentLeg);
        signedReceipt = new ShipmentPickupConfirm();
        this.confirmPickupCallbacks = confirmPickupCallbacks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The base view must exist before the shared title, hint and label fields below are
            // switched to shipper-specific text.
            View view = super.onCreateView(inflater, container, savedInstanceState);
            confirmDialogTitle.setText(R.string.shipper_confirmation);
            personNameACTV.setHint(R.string.shipper_name);
            personSignatureTextView.setText(R.string.type_shipper_signature);
            updateUI();
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only when something above threw; the base view is built again so a view is still
        // returned.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void updateUI() throws Exception {
        // The name is prefilled only when a leg exists and its name is non-empty, so a blank leg
        // name never overwrites the field.
        if(shipmentLeg != null && !TextUtils.isEmpty(shipmentLeg.getName())){
            personNameACTV.setText(shipmentLeg.getName());
        }
    }

    @OnClick({R.id.submit_button})
    @Override
    public void onClick(View view) {
        try {
            // The base handling runs first, and the submit case is then handled here as well.
            super.onClick(view);
            if (view.getId() == R.id.submit_button) {
                attemptConfirm();
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void attemptConfirm() throws Exception {
        try {
            signedReceipt.setShipmentID(shipmentId);
            signedReceipt.setShipmentLegID(shipmentLeg.getID());
            signedReceipt.setShipperName(personNameACTV.getText().toString());
            // An empty name, for example after the user deletes the prefilled text, sets a
            // required-field error and returns before the progress bar or callback are touched.
            if(TextUtils.isEmpty(signedReceipt.getShipperName())){
                personNameACTV.setError(getString(R.string.error_field_required));
                return;
            }

            // The bar is shown here but never hidden, and the dialog is not dismissed; the
            // callback receives the bar to end the progress itself.
            progressBar.setVisibility(View.VISIBLE);
            confirmPickupCallbacks.confirmPickup(signedReceipt, progressBar);


        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClear() {
        // Drops the stored signature so a cleared pad is not submitted with an earlier image.
        signedReceipt.setDocBase64(null);
    }

    @Override
    public void onSigned() {
        try{
            // Encodes the whole current pad bitmap and replaces any earlier Base64, so the receipt
            // holds the latest drawing.
            String docBase64 = Utils.bitmapToBase64(signatureView.getSignatureBitmap(), 100);
            signedReceipt.setDocBase64(docBase64);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Host hook that gets the receipt with IDs, name and any signature filled in, plus the
     * progress bar shown for the request.
     */
    public interface ConfirmPickupCallbacks {
        void confirmPickup(ShipmentPickupConfirm signedReceipt, FrameLayout progressBar);
    }

}
