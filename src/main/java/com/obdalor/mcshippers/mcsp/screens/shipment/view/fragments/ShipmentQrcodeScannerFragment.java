/*
 * Turns a scanned QR code into a shipment id and opens that shipment. The base fragment supplies
 * the scanner, the hint text view and the decode callback. This class sets the hint once the
 * activity exists and, on each decode, either hands the id to the host activity or warns and
 * restarts the camera preview so another scan can follow.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.view.fragments;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseQrcodeScannerFragment;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

public class ShipmentQrcodeScannerFragment extends BaseQrcodeScannerFragment {


    public static ShipmentQrcodeScannerFragment newInstance() {
        ShipmentQrcodeScannerFragment fragment = new ShipmentQrcodeScannerFragment();
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hintTextView.setText(R.string.scan_code);
    }

    @Override
    public void onDecoded(@NonNull Result result) {
        // The work is posted to the UI thread, where the toast, the preview restart and the
        // activity call must run.
        getActivity().runOnUiThread(() -> {
            try {
                String qrSn = result.getText();
                qrSn = qrSn.replace("mcs://", "");
                long shipmentId = Long.parseLong(qrSn);

                ((MainActivity) getActivity()).showShipmentManagerView(0, shipmentId);
            } catch (Exception e) {
                // Non-numeric text throws NumberFormatException, and a host other than
                // MainActivity throws ClassCastException; both end here, and scanning resumes.
                Toast.makeText(getContext(), R.string.invalid_qrcode, Toast.LENGTH_LONG).show();
                mCodeScanner.startPreview();
                e.printStackTrace();
            }
        });
    }
}
