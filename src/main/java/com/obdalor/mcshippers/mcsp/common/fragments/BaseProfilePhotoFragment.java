package com.obdalor.mcshippers.mcsp.common.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.CameraUtils;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.yalantis.ucrop.UCrop;


/**
 * Base of the profile overview screens (layout fragment_user_profile): the name and phone header,
 * the menu list and the profile photo. Tapping the photo goes through showImagePickerDialog:
 * gallery or camera, then a square crop. The cropped image comes back to the subclass's
 * onActivityResult under UCrop.REQUEST_CROP with RESULT_OK; UCrop.getOutput gives its Uri.
 */
public class BaseProfilePhotoFragment extends BaseFragment {

    /**
     * Request codes of the two picker sources. CAMERA_REQUEST is used both for the permission
     * request and for the capture itself.
     */
    protected static final int GALLERY_REQUEST = 609;
    protected static final int CAMERA_REQUEST = 610;

    /**
     * Largest edge of the cropped photo, in pixels.
     */
    private static final int PHOTO_MAX_SIZE = 300;

    /**
     * Not bound: subclasses find it (R.id.userProfileImageView) and wire its click themselves.
     */
    protected ImageView userPhoto;

    @BindView(R.id.userProfileMenuList)
    protected ListView userProfileMenuList;

    /**
     * Created and filled by the subclass, which also sets it on userProfileMenuList.
     */
    protected ProfileMenuAdapter userProfileMenuAdapter;

    @BindView(R.id.usernameTextview)
    protected TextView usernameTextview;

    @BindView(R.id.userPhoneTextview)
    protected TextView userPhoneTextview;

    /**
     * Entry 0 of R.array.imagePicker opens the gallery and entry 1 the camera. The camera asks for
     * its permission first when not yet granted, and goes on once it is granted; the gallery needs
     * none, since the picker grants read access to the image it returns.
     */
    public void showImagePickerDialog(Activity activity) {
        new MaterialAlertDialogBuilder(activity, R.style.AppAlertDialogStyle)
                .setCancelable(true)
                .setSingleChoiceItems(R.array.imagePicker, -1, (dialog, which) -> {
                    try {
                        if (which == 0) {
                            openImagesDocument();
                        } else if (which == 1) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
                            } else {
                                CameraUtils.startCameraIntent(this, CAMERA_REQUEST);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == CAMERA_REQUEST) {
                // A single permission is asked for, so only the first result is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtils.startCameraIntent(this, CAMERA_REQUEST);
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
     * Handles the two picker results by starting the crop. The crop result itself
     * (UCrop.REQUEST_CROP) is left to the subclass, which calls this first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode != Activity.RESULT_OK) return;

            if (requestCode == CAMERA_REQUEST) {
                // The capture is cropped onto the same file.
                Uri uri = Uri.parse(CameraUtils.getPhotoPath());
                openCropActivity(uri, uri);
            } else if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
                Uri destinationUri = Uri.fromFile(CameraUtils.getImageFile(getActivity()));
                openCropActivity(data.getData(), destinationUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void openImagesDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);
    }

    /**
     * Square crop, at most PHOTO_MAX_SIZE pixels a side. Starting it with this fragment sends the
     * result to this fragment's onActivityResult.
     */
    private void openCropActivity(Uri sourceUri, Uri destinationUri) throws Exception {
        UCrop.of(sourceUri, destinationUri)
                .withMaxResultSize(PHOTO_MAX_SIZE, PHOTO_MAX_SIZE)
                .withAspectRatio(1, 1)
                .start(getActivity(), this);
    }
}
