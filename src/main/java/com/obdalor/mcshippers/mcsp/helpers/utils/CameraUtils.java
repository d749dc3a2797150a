/*
 * Lets a fragment take a shipment photo with the camera app and turn a saved image into Base64
 * text. The picker dialog checks camera permissions and then calls startCameraIntent, which asks
 * getImageFile for a new temp file, passes its URI to the camera and starts it for a result on the
 * fragment. getImageFile records that file's path in a static field that getPhotoPath returns, so
 * the path has to be read after the camera starts and before another file is made.
 */
package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CameraUtils {

    /**
     * Static, so one path is shared by all callers and overwritten by every getImageFile call.
     */
    private static String currentPhotoPath = "";

    public static void showImagePickerDialog(Fragment fragment, final int cameraRequestCode) {
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.AppAlertDialogStyle)
                .setCancelable(true)
                .setTitle(R.string.take_photo_for_shipment)
                .setSingleChoiceItems(R.array.captureImage, -1, (dialogInterface, i) -> {
                    if (i == 0) {
                        try {
                            // Runtime permission checks apply from API 23; the grant result goes
                            // to the activity under CAMERA_PERMISSIONS_REQUEST, so the camera is
                            // not started here.
                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!PermissionUtils.hasPermissions(fragment.getActivity(), PermissionUtils.CAMERA_PERMISSIONS))) {
                                fragment.getActivity().requestPermissions((PermissionUtils.CAMERA_PERMISSIONS), PermissionUtils.CAMERA_PERMISSIONS_REQUEST);
                                // The dialog stays open while the permission is requested
                                return;
                            } else {
                                startCameraIntent(fragment, cameraRequestCode);
                            }
                        } catch (Exception ex) {
                            // Failures are logged and reported to Crashlytics, and the dialog is
                            // still dismissed below.
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                    dialogInterface.dismiss();
                })
                .show();
    }

    public static void startCameraIntent(Fragment fragment, final int cameraRequestCode) throws Exception {
        final Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file;
        try {
            file = getImageFile(fragment.getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(fragment.getActivity(), "Please take another image", Toast.LENGTH_LONG).show();
            return;
        }
        Uri fileUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? FileProvider.getUriForFile(fragment.getActivity(), "com.obdalor.mcshippers.mcsp".concat(".provider"), file)
                : Uri.fromFile(file);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        fragment.startActivityForResult(imageCaptureIntent, cameraRequestCode);
    }

    public static File getImageFile(Activity activity) throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        // The app-specific external Downloads folder; a failed mkdir is only logged, and
        // createTempFile then throws IOException if the folder is missing.
        File storageDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "");
        System.out.println(storageDir.getAbsolutePath());
        if (storageDir.exists())
            System.out.println("File exists");
        else {
            System.out.println("File not exists");
            boolean success = storageDir.mkdir();
            if (!success) {
                System.out.println("Failed to create directory");
            }
        }
        // The name becomes JPEG_, the current time in milliseconds, an underscore, digits picked
        // by createTempFile, and .jpg.
        File tmpFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The file: prefix makes the stored path a URI string.
        currentPhotoPath = "file:" + tmpFile.getAbsolutePath();

        return tmpFile;
    }

    public static String getPhotoPath() {
        return currentPhotoPath;
    }

    public static String UriToBase64(Uri imageUri, int quality, Fragment fragment) throws Exception {
        // The URI's path is read as a file path on disk, so a file URI is expected here.
        Bitmap imageBitmap = BitmapFactory.decodeFile(imageUri.getPath());
        if (imageBitmap == null) {
            Toast.makeText(fragment.getActivity(), "Fail to parse selected image. Please select another one.", Toast.LENGTH_LONG).show();
            throw new IOException("The selected image can't be decoded: " + imageUri);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // quality is the JPEG quality from 0 to 100; Base64.DEFAULT output contains line breaks.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return base64;
    }
}
