package com.obdalor.mcshippers.mcsp.common.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.CameraUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Base of the screens that attach a picture to a record (a profile document, a truck photo). The
 * upload button offers the camera or the gallery; the picked image is decoded and handed to
 * UriToBase64, which subclasses override to store the result. openDocument shows an attached file.
 */
public class BaseDocumentFragment extends BaseFragment {

    /**
     * Request codes of the two picker sources. DOCUMENT_CAMERA_REQUEST is used both for the
     * permission request and for the capture itself.
     */
    protected static final int DOCUMENT_GALLERY_REQUEST = 709;
    protected static final int DOCUMENT_CAMERA_REQUEST = 710;

    /**
     * Largest edge, in pixels, of a picked image before it is encoded.
     */
    protected static final int DOCUMENT_MAX_SIZE = 1024;

    /**
     * JPEG quality of the encoded image.
     */
    private static final int JPEG_QUALITY = 80;

    @BindView(R.id.uploadDocButton)
    protected Button uploadDocButton;

    /**
     * Shown by the subclass once file data exists; its click is bound by the subclass.
     */
    @BindView(R.id.viewDocument)
    protected View viewDocument;

    /**
     * Entry 0 of R.array.captureImage takes a photo, entry 1 picks one from the gallery.
     */
    @OnClick(R.id.uploadDocButton)
    public void onUploadDocClick(View view) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setCancelable(true)
                    .setSingleChoiceItems(R.array.captureImage, -1, (dialog, which) -> {
                        try {
                            if (which == 0) {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, DOCUMENT_CAMERA_REQUEST);
                                } else {
                                    CameraUtils.startCameraIntent(this, DOCUMENT_CAMERA_REQUEST);
                                }
                            } else if (which == 1) {
                                openImagesDocument();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        dialog.dismiss();
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == DOCUMENT_CAMERA_REQUEST) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtils.startCameraIntent(this, DOCUMENT_CAMERA_REQUEST);
                } else {
                    Toast.makeText(getActivity(), "camera permission denied", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Decodes the captured or picked image and passes it to UriToBase64. A non-empty result marks
     * the upload button as done and shows the view button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode != Activity.RESULT_OK) return;

            Bitmap bitmap = null;
            if (requestCode == DOCUMENT_CAMERA_REQUEST) {
                bitmap = BitmapFactory.decodeFile(Uri.parse(CameraUtils.getPhotoPath()).getPath());
            } else if (requestCode == DOCUMENT_GALLERY_REQUEST && data != null && data.getData() != null) {
                try (InputStream stream = getActivity().getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } else {
                return;
            }

            if (bitmap == null) {
                Toast.makeText(getActivity(), "Fail to parse selected image. Please select another one.", Toast.LENGTH_LONG).show();
                return;
            }

            String base64 = UriToBase64(bitmap, DOCUMENT_MAX_SIZE);
            if (!TextUtils.isEmpty(base64)) {
                uploadDocButton.setText(R.string.file_selected);
                uploadDocButton.setError(null);
                viewDocument.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Encodes the image as JPEG Base64 text, without a data-URI prefix and without line breaks.
     * The image is first scaled down, keeping its proportions, so that neither edge exceeds size
     * pixels (a size of 0 or less keeps it as it is). Subclasses call this and store the result.
     */
    protected String UriToBase64(Bitmap bmp, int size) throws Exception {
        if (bmp == null) return "";

        Bitmap scaled = bmp;
        int longestEdge = Math.max(bmp.getWidth(), bmp.getHeight());
        if (size > 0 && longestEdge > size) {
            float ratio = (float) size / longestEdge;
            scaled = Bitmap.createScaledBitmap(bmp,
                    Math.max(1, Math.round(bmp.getWidth() * ratio)),
                    Math.max(1, Math.round(bmp.getHeight() * ratio)), true);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shows an attached file. base64 may carry a data-URI prefix ("data:image/jpeg;base64,...").
     * An image is shown in a dialog titled title; anything else (e.g. a PDF) is written to the
     * cache and handed to an app that can view it.
     */
    public void openDocument(String title, String base64) {
        try {
            if (TextUtils.isEmpty(base64)) return;

            String mimeType = "image/jpeg";
            String data = base64;
            int comma = base64.indexOf(',');
            if (base64.startsWith("data:") && comma > 0) {
                String header = base64.substring(5, comma);
                int semicolon = header.indexOf(';');
                mimeType = semicolon >= 0 ? header.substring(0, semicolon) : header;
                data = base64.substring(comma + 1);
            }

            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            if (bitmap != null) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageBitmap(bitmap);
                new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                        .setTitle(title)
                        .setView(imageView)
                        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                openInViewer(title, bytes, mimeType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void openInViewer(String title, byte[] bytes, String mimeType) throws Exception {
        String extension = "application/pdf".equalsIgnoreCase(mimeType) ? ".pdf" : "";
        String name = TextUtils.isEmpty(title) ? "document" : title.replaceAll("[^A-Za-z0-9_-]", "_");
        File file = new File(getActivity().getCacheDir(), name + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }

        Uri uri = FileProvider.getUriForFile(getActivity(), "com.obdalor.mcshippers.mcsp" + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No application found to open this document", Toast.LENGTH_LONG).show();
        }
    }

    private void openImagesDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), DOCUMENT_GALLERY_REQUEST);
    }
}
