/*
 * Shows the delivery receipt dialog. It builds on BaseConfirmDialog, relabelling its title, name
 * field and signature prompt for the receiver, and prefills the receiver name from the shipment
 * leg. Signature pad events set or clear the base64 image on signedReceipt. The submit button
 * copies the shipment ID, leg ID and typed name into that same object and hands it to the host
 * through ConfirmDeliveryCallbacks. The fill-claim button closes the dialog and passes control to
 * the host instead, and errors in these steps are printed and sent to Crashlytics rather than
 * thrown.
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
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.dto.ShipmentDeliveryConfirm;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

@SuppressLint("ValidFragment")
public class ConfirmDeliveryDialog extends BaseConfirmDialog {

    /**
     * Set only by the three-argument constructor, and the click handlers call it without a null
     * check, so the buttons work only when the dialog was created through newInstance or that
     * constructor.
     */
    private ConfirmDeliveryCallbacks confirmDeliveryCallbacks;



    /**
     * Shown while a confirmation is being handed off, then passed to the host, which is left to
     * hide it once the hand-off succeeds.
     */
    @BindView((R.id.progress_bar))  FrameLayout progressBar;



    private ShipmentViewModel viewModel;
    /**
     * Kept for the dialog's lifetime, so the signature from onSigned and the fields from
     * attemptConfirm build up in one object; a second submit reuses it and overwrites the values.
     */
    protected ShipmentDeliveryConfirm signedReceipt = new ShipmentDeliveryConfirm();

    ;

    public ConfirmDeliveryDialog() {
    }

    @SuppressLint("ValidFragment")
    public ConfirmDeliveryDialog(long _shipmentID, ShipmentLeg _shipmentLeg, ConfirmDeliveryCallbacks _confirmDeliveryCallbacks) {
        super(_shipmentID, _shipmentLeg);
        this.confirmDeliveryCallbacks = _confirmDeliveryCallbacks;
    }


    public static ConfirmDeliveryDialog newInstance(long _shipmentID, ShipmentLeg _shipmentLeg, ConfirmDeliveryCallbacks _confirmDeliveryCallbacks) {
        return new ConfirmDeliveryDialog(_shipmentID, _shipmentLeg, _confirmDeliveryCallbacks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.dialog_delivery_confirm, container, false);
            // Attaches progressBar and both click handlers through
            // ConfirmDeliveryDialog_ViewBinding, whose constructor binds the base class fields
            // first.
            ButterKnife.bind(this, view);

            signatureView = (SignaturePad) view.findViewById(R.id.signature_view);
            // Registers this dialog for onSigned and onClear, which keep signedReceipt's image in
            // step with the pad.
            signatureView.setOnSignedListener(this);


            // Relabels the shared layout for the receiving side; these calls must follow bind,
            // because the base fields are still null before it.
            confirmDialogTitle.setText(R.string.receipt_confirmation);
            personNameACTV.setHint(R.string.receiver_name);
            personSignatureTextView.setText(R.string.type_receiver_signature);
            updateUI();
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only when inflating or binding threw; whatever the base class returns then
        // becomes the dialog's view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Example: a leg named "Dock 4" puts that text in the field, where the user can still edit it;
     * a null leg or an empty name leaves the field blank.
     */
    private void updateUI() throws Exception {
        if (shipmentLeg != null && !TextUtils.isEmpty(shipmentLeg.getName())) {
            personNameACTV.setText(shipmentLeg.getName());
        }

    }

    @OnClick({R.id.fill_claim_button,R.id.submit_button})
    @Override
    public void onClick(View view) {
        // The base handler runs first for every click, before this class reacts to its own two
        // button IDs.
        super.onClick(view);
        try {
            switch (view.getId()) {
                case R.id.submit_button:
                    attemptConfirm();
                    break;
                case R.id.fill_claim_button:
                    // Dismisses before notifying the host, so the claim flow starts with this
                    // dialog already closed.
                    dismiss();
                    confirmDeliveryCallbacks.fillClaim();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * An empty receiver name stops here with a field error and the progress bar hidden again, so
     * the host is called only with a non-empty name.
     */
    private void attemptConfirm() throws Exception {
        try {
            progressBar.setVisibility(View.VISIBLE);
            signedReceipt.setShipmentID(shipmentId);
            // Needs a non-null shipmentLeg; otherwise the exception is caught below and nothing is
            // sent.
            signedReceipt.setShipmentLegID(shipmentLeg.getID());
            signedReceipt.setReceiverName(personNameACTV.getText().toString());
            if (TextUtils.isEmpty(signedReceipt.getReceiverName())) {
                personNameACTV.setError(getString(R.string.error_field_required));
                progressBar.setVisibility(View.GONE);
                return;
            }

            // On this path the progress bar stays visible, and the host receives it so it can hide
            // it when its own work ends.
            confirmDeliveryCallbacks.confirmDelivery(signedReceipt, progressBar);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            viewModel = ViewModelProviders.of(this).get(ShipmentViewModel.class);
        } catch (Exception e) {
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
        // Clearing the pad drops the stored image, so a later submit does not carry a signature
        // the user erased.
        signedReceipt.setDocBase64(null);
    }

    @Override
    public void onSigned() {
        try {
            // Re-encodes the whole pad's bitmap each time the pad reports a signature, so the
            // stored string reflects the latest drawing.
            String sig = Utils.bitmapToBase64(signatureView.getSignatureBitmap(), 100);
            signedReceipt.setDocBase64(sig);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Implemented by the host that opens the dialog: confirmDelivery receives the filled receipt
     * and the visible progress bar, and fillClaim runs after the dialog has been dismissed.
     */
    public interface ConfirmDeliveryCallbacks {

        void confirmDelivery(ShipmentDeliveryConfirm shipmentDeliveryConfirm, FrameLayout progressBar);

        void fillClaim();

    }
}
