// Stand-in for the budiyev code-scanner library, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Drives a camera preview and decodes the codes it sees. There is no camera behind the stand-in:
 * a decoded code is handed in through {@link #onCodeScanned(String)}, which stands for what the
 * camera would deliver. As with a real single-scan scanner, a code is decoded only while the
 * preview runs, and the preview stops after each decoded code until startPreview is called again.
 */
public class CodeScanner {

    private final Context context;
    private final CodeScannerView scannerView;
    /** -1 until a camera is chosen with setCamera. */
    private int cameraId = -1;
    private DecodeCallback decodeCallback;
    private boolean autoFocusEnabled;
    private boolean touchFocusEnabled;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView scannerView) {
        this.context = context;
        this.scannerView = scannerView;
    }

    public void setCamera(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCamera() {
        return cameraId;
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public void setTouchFocusEnabled(boolean touchFocusEnabled) {
        this.touchFocusEnabled = touchFocusEnabled;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    /** Whether the preview runs, that is whether a scanned code would be decoded now. */
    public boolean isPreviewActive() {
        return previewActive;
    }

    /**
     * The stand-in's hand-in of a scanned code: what the camera would deliver when it decodes a
     * QR code with the given text. The decode callback gets a zxing Result for it, on the calling
     * thread, and the preview stops as after any decoded code.
     *
     * @throws IllegalStateException if the preview is not running, since the camera decodes
     *                               nothing then
     */
    public void onCodeScanned(@NonNull String text) {
        if (!previewActive) {
            throw new IllegalStateException("The preview is not running; call startPreview first.");
        }
        previewActive = false;
        DecodeCallback callback = decodeCallback;
        if (callback != null) {
            callback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
    }
}
