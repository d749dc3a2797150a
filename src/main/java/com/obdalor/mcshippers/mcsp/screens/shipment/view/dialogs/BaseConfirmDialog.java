/*
 * Shows a bottom-sheet confirmation layout with a title, a person-name field and a signature pad,
 * and holds the shipment id and leg handed to its constructor. onCreateView inflates the layout,
 * lets ButterKnife fill the annotated fields and registers this class as the pad's signing
 * listener; the clear button wipes the pad. A failure in these steps is printed and reported to
 * Crashlytics instead of being thrown.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseBottomSheetDialogFragment;
import com.obdalor.mcshippers.mcsp.screens.shipment.service.model.details.ShipmentLeg;
import com.obdalor.mcshippers.mcsp.screens.shipment.viewModel.ShipmentViewModel;

@SuppressLint("ValidFragment")
public class BaseConfirmDialog extends BaseBottomSheetDialogFragment implements SignaturePad.OnSignedListener {

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.confirmDialogTitle)
    TextView confirmDialogTitle;
    @BindView(R.id.personSignatureTextView)
    TextView personSignatureTextView;
    @BindView(R.id.personNameACTV)
    TextInputEditText personNameACTV;

    protected SignaturePad signatureView;

    /**
     * Set only by the argument constructor; the no-argument constructor leaves the leg null and
     * the id zero.
     */
    protected ShipmentLeg shipmentLeg;
    protected long shipmentId;

    private ShipmentViewModel viewModel;

    public BaseConfirmDialog() {
    }

    @SuppressLint("ValidFragment")
    public BaseConfirmDialog(long shipmentId, ShipmentLeg shipmentLeg) {
        this.shipmentId = shipmentId;
        this.shipmentLeg = shipmentLeg;
    }

    /**
     * Builds the dialog through the argument constructor; nothing is stored in the fragment
     * arguments.
     */
    public static BaseConfirmDialog newInstance(long shipmentId, ShipmentLeg shipmentLeg) {

        return new BaseConfirmDialog(shipmentId, shipmentLeg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.dialog_base_confirm, container, false);
            ButterKnife.bind(this, view);
            signatureView = view.findViewById(R.id.signature_view);
            // Registers this dialog so the pad reports start, finish and clear of signing to the
            // three callbacks at the end of the class.
            signatureView.setOnSignedListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            // When inflating or binding throws, the fragment gets a null view and the sheet shows
            // no content.
            return null;
        }
        return view;
    }

    @OnClick(R.id.clearBtn)
    public void onClick(View v) {
        try {
            // Clear is the only button bound to this method, so the id check just guards other
            // callers.
            if (v.getId() == R.id.clearBtn) {
                signatureView.clear();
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The three signing callbacks do nothing here; they are public and not final, so subclasses
     * can override them.
     */
    @Override
    public void onStartSigning() {

    }

    @Override
    public void onSigned() {

    }

    @Override
    public void onClear() {

    }

}
