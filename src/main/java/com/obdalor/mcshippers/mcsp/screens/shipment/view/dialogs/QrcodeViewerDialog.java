package com.obdalor.mcshippers.mcsp.screens.shipment.view.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Utils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a URL (the shipper document of a shipment) as a QR code, so another phone can scan it
 * off the screen. The URL itself is shown under the code. Like MessageDialog, it is shown as soon
 * as it is built.
 */
public class QrcodeViewerDialog {

    /**
     * Side of the QR image in dp.
     */
    private static final int QR_SIZE_DP = 250;

    /**
     * Holds only the latest instance. Each getInstance call shows a new dialog.
     */
    private static QrcodeViewerDialog qrcodeViewerDialog;

    /**
     * Throws IllegalArgumentException when url is null or empty (zxing refuses empty contents),
     * and nothing is shown.
     */
    private QrcodeViewerDialog(Activity activity, String url) throws WriterException {
        int size = Utils.dpTpPx(activity, QR_SIZE_DP);
        Bitmap qrBitmap = toBitmap(encode(url, size));

        ImageView qrImageView = new ImageView(activity);
        qrImageView.setImageBitmap(qrBitmap);
        qrImageView.setAdjustViewBounds(true);
        int padding = Utils.dpTpPx(activity, 16);
        qrImageView.setPadding(padding, padding, padding, padding);

        new MaterialAlertDialogBuilder(activity, R.style.AppAlertDialogStyle)
                .setMessage(url)
                .setView(qrImageView)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static QrcodeViewerDialog getInstance(Activity activity, String url) throws WriterException {
        qrcodeViewerDialog = new QrcodeViewerDialog(activity, url);
        return qrcodeViewerDialog;
    }

    /**
     * Encodes text as a square QR matrix of size x size modules-scaled pixels, with a one-module
     * quiet zone and UTF-8 text.
     */
    private static BitMatrix encode(String text, int size) throws WriterException {
        if (text == null) {
            throw new IllegalArgumentException("No URL to encode");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
    }

    /**
     * Black for set modules, white for the rest.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
