/*
 * Receiver receipt dialog shown as a bottom sheet that inflates its own layout and prefills the
 * receiver name from the shipment's delivery address. Through the signature pad's listener, it
 * records the drawn signature as Base64 on a ShipmentConfirmReceipt. On submit,
 * attemptConfirmReceipt requires both a name and a signature, passes the receipt to
 * ConfirmReceiptCallbacks, then hides the progress bar and dismisses. The clear button empties the
 * pad, and onClear drops the stored signature. The shipment, receipt and callback are set only by
 * the two-argument constructor that newInstance uses.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails.ShipmentConfirmReceipt;
import com.obdalor.mcshippers.mcsp.models.shipment.shipmentDetails.ShipmentDetails;

/**
 * Fragment to confirm Receiver Receipt.
 *
 */
@SuppressLint("ValidFragment")
public class ConfirmReceiptDialog extends BottomSheetDialogFragment
        implements SignaturePad.OnSignedListener {

    private static final int PICKUP_OK_RESULT = 1007;
    private static final int DELIVERY_OK_RESULT = 1008;
    private static final float ZOOM = 10.0f;

    @BindView(R.id.receiverNameACTV) TextInputEditText receiverNameACTV;
    @BindView(R.id.progress_bar) FrameLayout progressBar;

    private ShipmentDetails mShipment;
    private ShipmentConfirmReceipt confirmReceipt;
    private ConfirmReceiptCallbacks mCallbacks;

    /**
     * Looked up by hand rather than bound, and registered with this dialog as its OnSignedListener
     * in onCreateView.
     */
    private SignaturePad signatureView;

    public static ConfirmReceiptDialog newInstance(ShipmentDetails shipmentLight,
                                                   ConfirmReceiptCallbacks confirmReceiptCallbacks){

        return new ConfirmReceiptDialog(shipmentLight, confirmReceiptCallbacks);
    }

    public ConfirmReceiptDialog() {
    }

    @SuppressLint("ValidFragment")
    public ConfirmReceiptDialog(ShipmentDetails mShipment, ConfirmReceiptCallbacks confirmReceiptCallbacks){

        this.mShipment = mShipment;
        confirmReceipt = new ShipmentConfirmReceipt();
        mCallbacks = confirmReceiptCallbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_receiver_receipt_confirm, container, false);
            // Binding must follow inflation so the annotated fields point at this layout's views
            // before updateUI uses them.
            ButterKnife.bind(this, view);

            signatureView = (SignaturePad) view.findViewById(R.id.signature_view);
            signatureView.setOnSignedListener(this);

            updateUI();

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only after an exception above, in which case the dialog supplies no view.
        return null;
    }

    private void updateUI() throws Exception {
        // Prefills only for a non-empty delivery-address name; any exception here propagates to
        // onCreateView, which records it and returns null.
        if(mShipment != null && !TextUtils.isEmpty(mShipment.getDeliveryAddress().getName())){
            receiverNameACTV.setText(mShipment.getDeliveryAddress().getName());
        }
    }

    /**
     * Nothing is recorded when a stroke starts; the image is captured only in onSigned.
     */
    @Override
    public void onStartSigning() {

    }

    @Override
    public void onSigned() {
        try{
            // Re-encodes the full pad after each finished stroke, so the receipt always carries
            // the latest drawing.
            String docBase64 = Utils.bitmapToBase64(signatureView.getSignatureBitmap(), 100);
            confirmReceipt.setDocBase64(docBase64);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onClear() {
        // Removing the Base64 makes the signature check in attemptConfirmReceipt fail until the
        // user signs again.
        confirmReceipt.setDocBase64(null);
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

    @OnClick({R.id.submit_button, R.id.clearBtn})
    public void onClick(View view){
        try {
            switch (view.getId()){
                case R.id.submit_button:
                    attemptConfirmReceipt();
                    break;
                case R.id.clearBtn:
                    // Only the pad is cleared here; the stored Base64 is removed in onClear.
                    signatureView.clear();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void attemptConfirmReceipt() throws Exception {
        // Reset errors
        receiverNameACTV.setError(null);

        // The ID and name are written before validation, so a rejected attempt still leaves them
        // on the reused receipt.
        confirmReceipt.setShipmentID(mShipment.getId());
        confirmReceipt.setReceiverName(receiverNameACTV.getText().toString());

        if(TextUtils.isEmpty(confirmReceipt.getReceiverName())){
            receiverNameACTV.setError(getString(R.string.error_field_required));
            return;
        }


        // Checks the Base64 stored by onSigned; with a name but no signature, for example right
        // after Clear, a message dialog asks for one and nothing is sent.
        if(TextUtils.isEmpty(confirmReceipt.getDocBase64())){
            MessageDialog.getInstance(getActivity(), R.string.confirmation_title,
                    R.string.type_signature_message, R.string.ok, null);
            return;
        }

        try{
            progressBar.setVisibility(View.VISIBLE);
            mCallbacks.onConfirmReceiptClick(confirmReceipt, progressBar);
            // The bar is hidden and the dialog dismissed as soon as the callback returns, without
            // waiting for any work the callback starts.
            progressBar.setVisibility(View.GONE);
            dismiss();

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Host hook that receives the validated receipt, with ID, receiver name and signature set,
     * plus the progress bar shown for it.
     */
    public interface ConfirmReceiptCallbacks {
        void onConfirmReceiptClick(ShipmentConfirmReceipt receipt, FrameLayout progressBar);
    }


}
