/*
 * Shows a camera QR scanner screen inside a FullScreenActivity, built on the CodeScanner library.
 * onCreateView inflates the layout and creates mCodeScanner on the scanner view, sending decode
 * results to onDecoded and taps on the preview and the close button to onClick. onResume starts
 * the preview when camera permission is held, and otherwise asks for it with request code 1202.
 * onRequestPermissionsResult turns that answer into either a preview or a pop of the navigation
 * back stack, and onPause releases the camera. mCodeScanner is the shared state, so onCreateView
 * must run before the other callbacks use it, and each callback catches and prints its own
 * exceptions.
 */
package com.obdalor.mcshippers.mcsp.common.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.helpers.utils.PermissionUtils;

/**
 * Acts as its own decode callback and click listener, so scanner results and taps arrive in this
 * class without extra listener objects.
 */
public class BaseQrcodeScannerFragment extends BaseFragment implements DecodeCallback, View.OnClickListener {

    /**
     * Created in onCreateView; if that step fails it stays null, and later calls on it throw
     * inside their try blocks, where the exception is only printed.
     */
    protected CodeScanner mCodeScanner;
    protected TextView hintTextView;
    protected Button closeQrcodeBtn;

    public static BaseQrcodeScannerFragment newInstance() {
        return new BaseQrcodeScannerFragment();
    }

    /*	======================================================================================================================
     *	LIFECYCLE  ->  onCreate() -> onCreateView() -> onViewCreated()
     *	======================================================================================================================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would fail when the framework adds it.
        View rootView = inflater.inflate(R.layout.fragment_qrcode_scanner, container, false);
        try {

            CodeScannerView scannerView = (CodeScannerView) rootView.findViewById(R.id.scanner_view);
            hintTextView = (TextView) rootView.findViewById(R.id.hintTextView);
            closeQrcodeBtn = (Button) rootView.findViewById(R.id.qrcodeCloseBtn);

            // The scanner uses the activity as its context and draws its preview into scannerView.
            mCodeScanner = new CodeScanner(getActivity(), scannerView);
            // Camera id 0 is stored here; onResume and onPause later compare getCamera() against
            // -1 to decide whether there is a camera to start or release.
            mCodeScanner.setCamera(0);
            mCodeScanner.setDecodeCallback(this);
            mCodeScanner.setAutoFocusEnabled(true);
            mCodeScanner.setTouchFocusEnabled(true);

            // A tap on the preview reaches onClick, which calls startPreview again, so a stopped
            // preview can be resumed by touch.
            scannerView.setOnClickListener(this);
            closeQrcodeBtn.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*	======================================================================================================================
     *	OVERRIDE LISTENER RESULTS & CHANGES
     *	======================================================================================================================*/
    @Override
    public void onResume() {
        try {
            super.onResume();


            // Runtime camera permission exists from API 23 on, so the check and the request happen
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.hasPermissions(getActivity(), PermissionUtils.CAMERA_PERMISSIONS)) {
                    // 1202 must match the case in onRequestPermissionsResult; the answer arrives
                    // there, so no preview starts on this path.
                    requestPermissions(PermissionUtils.CAMERA_PERMISSIONS, 1202);
                } else {
                    if (mCodeScanner.getCamera() == -1) {
                        // Just to check no back camera on device
                        Toast.makeText(getContext(), "Cannot able to connect camera. Please check rear camera", Toast.LENGTH_LONG).show();
                        return;
                    }
                    mCodeScanner.startPreview();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();


            // Matches the -1 check in onResume, so resources are released only when a camera id is
            // set.
            if (mCodeScanner.getCamera() > -1) {
                mCodeScanner.releaseResources();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the camera permission result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                case 1202:
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // A denial closes the scanner. Asking again, here or on the next resume,
                        // would be denied at once without end once the user chose not to be asked.
                        ((FullScreenActivity) getActivity()).getNavController().popBackStack();
                    } else {
                        // Also reached when grantResults is empty, as when the request is
                        // interrupted, so the preview is started anyway.
                        mCodeScanner.startPreview();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDecoded(@NonNull Result result) {
        getActivity().runOnUiThread(() -> {
        });
    }

    @Override
    public void onClick(View v) {
        try {

            // Ids come from fragment_qrcode_scanner: the close button pops this screen off the
            // FullScreenActivity's back stack, and a tap on the preview restarts it.
            switch (v.getId()) {
                case R.id.qrcodeCloseBtn:
                    ((FullScreenActivity) getActivity()).getNavController().popBackStack();
                    break;
                case R.id.scanner_view:
                    mCodeScanner.startPreview();
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
