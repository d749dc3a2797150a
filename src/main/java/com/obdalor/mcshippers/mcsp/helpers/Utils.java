/*
 * Static helpers shared by the app's screens: they route the user to login, subscription or
 * profile screens from server error codes, launch the camera or a file picker after runtime
 * permission checks, save base64 data URIs to files and open them, and show a pickup-time picker
 * and a language chooser. Shared state lives in PrefData, which holds the auth token and the saved
 * language code. The launching helpers return nothing; results come back to the calling activity's
 * result and permission callbacks, tagged with the request-code constants declared first. Most UI
 * entry points catch their own exceptions; the rest declare them for the caller.
 */
package com.obdalor.mcshippers.mcsp.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.avaialbleLanaguage.AvailableLanguage;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

public class Utils {

    /**
     * Request codes the calling activity compares in its permission-result and activity-result
     * callbacks to tell which request came back; the values below are all distinct, so any new
     * code must not reuse one of them.
     */
    public static final int READ_SD_PERMISSION_CODE = 101;
    public static final int WRITE_SD_PERMISSION_CODE = 102;
    public static final int CAMERA_ACTION_PICK_REQUEST_CODE = 610;
    public static final int CAMERA_REQUEST = 1888;
    public static final int FILE_CHOOSE_REQUEST = 1999;
    public static final int MY_CAMERA_PERMISSION_CODE = 100;
    public static final int PAYMENT_DONE = 2010;
    public static final int PERMISSIONS_REQUEST = 103;
    public static final int PICK_IMAGE_GALLERY_REQUEST_CODE = 609;
    private static final int REQUEST_READ_CONTACTS = 0;

    /**
     * The auth token is removed before the login screen starts, and finish() closes the calling
     * activity so Back does not return to the screen that needed authentication.
     */
    public static void startLoginActivity(Activity activity) throws Exception {
        PrefData.removeAuthToken(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Maps a server status to a recovery screen: 401 clears the token and goes to login, 402 opens
     * the subscription screen only for a company admin, and 406 opens the profile screen matching
     * the role, checking MCSP before company admin. Any other code, or a role matching neither
     * check, starts nothing. The 402 and 406 paths read PrefData.authToken, so it must already be
     * loaded.
     */
    public static void startLoginActivityAtError(Activity activity, int errorCode) throws Exception {
        if (errorCode == 401) { // Auth token invalid, we need to relogin to get a new token.
            startLoginActivity(activity);
        } else if (errorCode == 402) { // We need to pay
            if (PrefData.authToken.isCompanyAdmin()) {
                Intent intent = new Intent(activity, SubscriptionActivity.class);
                activity.startActivity(intent);
            }
        } else if (errorCode == 406) { //We need to update our profile! (MCSP, Company)
            if (PrefData.authToken.isMcsp()) {
                Intent intent = new Intent(activity, McspProfileActivity.class);
                activity.startActivity(intent);
            } else if (PrefData.authToken.isCompanyAdmin()) {
                Intent intent = new Intent(activity, CompanyProfileActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    public static void startCameraIntent(Activity activity) throws Exception {
        // The photo comes back to the activity's onActivityResult under CAMERA_REQUEST; since no
        // EXTRA_OUTPUT is set, camera apps return only a small thumbnail in the result extras.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    public static void chooseFileIntent(Activity activity) throws Exception {
        String[] mimeTypes = new String[] {"image/*", "application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        }

        activity.startActivityForResult(intent, FILE_CHOOSE_REQUEST);
    }

    public static void openDocumentUploader(Activity activity) {
        try {
            // The first callback handles the file source and the second the camera source; each
            // either asks for the needed permission or starts the picker at once.
            ConfirmationDialog.getInstance(activity,R.string.chose_input_method, R.string.document_source_confim_message, R.string.from_camera, R.string.from_file, () -> {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is missing, this path only asks for it and opens
                            // no chooser; the grant result reaches the activity with
                            // READ_SD_PERMISSION_CODE.
                            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Utils.READ_SD_PERMISSION_CODE);
                        } else {
                            Utils.chooseFileIntent(activity);
                        }
                    }
                } catch (Exception e) {
                    // Failures inside the dialog callbacks are printed and sent to Crashlytics
                    // instead of propagating, so a failed launch does not crash the dialog's click
                    // handling.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }, () -> {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, Utils.MY_CAMERA_PERMISSION_CODE);
                        } else {
                            Utils.startCameraIntent(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same permission-then-launch sequence as the camera callback above, without the source
     * dialog; a missing permission produces a request under MY_CAMERA_PERMISSION_CODE instead of a
     * launch.
     */
    public static void openCamera(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, Utils.MY_CAMERA_PERMISSION_CODE);
                } else {
                    Utils.startCameraIntent(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes a decoded data URI to Download/MCS/<fileName>.<ext> in external storage and offers it
     * to a viewer app. The extension comes from the URI's prefix: for "data:image/png;base64,..."
     * the path ends in ".png" and the prefix, comma included, is stripped before decoding. A
     * string with none of the three prefixes keeps the ".pdf" path and is decoded unchanged.
     */
    public static void openPDF(Activity activity, String fileName, String dataBase64) throws Exception {

        String path = Environment.getExternalStorageDirectory() + "/Download/MCS/";
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        String mFilePath = path + fileName + ".pdf";

        if (dataBase64.startsWith("data:application/pdf;base64")) {
            mFilePath = path + fileName + ".pdf";
            dataBase64 = dataBase64.replace("data:application/pdf;base64,", "");
        } else if (dataBase64.startsWith("data:image/jpeg;base64")) {
            mFilePath = path + fileName + ".jpg";
            dataBase64 = dataBase64.replace("data:image/jpeg;base64,", "");
        } else if (dataBase64.startsWith("data:image/png;base64")) {
            mFilePath = path + fileName + ".png";
            dataBase64 = dataBase64.replace("data:image/png;base64,", "");
        }

        if (dataBase64 != null) {
            File mFile = new File(mFilePath);
            FileOutputStream os = new FileOutputStream(mFile);
            // Flag 0 is Base64.DEFAULT, which also accepts the line breaks that bitmapToBase64
            // output contains.
            byte[] pdfAsBytes = Base64.decode(dataBase64, 0);
            os.write(pdfAsBytes);
            os.flush();
            os.close();

            File pdfFile = new File(mFilePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The path always ends in one of these three extensions, so exactly one branch sets
            // the URI and matching MIME type.
            if (mFilePath.endsWith(".pdf")) {
                intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            } else if (mFilePath.endsWith(".jpg")) {
                intent.setDataAndType(Uri.fromFile(pdfFile), "image/jpeg");
            } else if (mFilePath.endsWith(".png")) {
                intent.setDataAndType(Uri.fromFile(pdfFile), "image/png");
            }
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The chooser asks which app opens the file; if no app can, the exception is only
            // reported, not thrown to the caller.
            Intent intent2 = Intent.createChooser(intent, activity.getString(R.string.open_file));
            try {
                activity.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Hands the URL to any app handling ACTION_VIEW, usually a browser; unlike the file variant,
     * an ActivityNotFoundException reaches the caller.
     */
    public static void openPDF(Activity activity, String downloadUrl) throws Exception {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        activity.startActivity(browserIntent);
    }

    public static void openPDF(Activity activity, List<String> downloadUrls) throws Exception {
        // One view intent per URL in list order; an empty list starts nothing, and the first
        // failure stops the rest.
        for (String downloadUrl : downloadUrls) {
            Utils.openPDF(activity, downloadUrl);
        }
    }

    /**
     * Shows a date-time picker for the pickup-ready time, limited to the calendar day of
     * defaultDate in the device's default time zone, and passes button clicks to onOkListener.
     */
    public static void showPickupRequestModal(AppCompatActivity activity, Date defaultDate, SwitchDateTimeDialogFragment.OnButtonClickListener onOkListener) {
        try {
            SwitchDateTimeDialogFragment dateTimeFragment = SwitchDateTimeDialogFragment.newInstance("Select Pickup Ready Time",
                    activity.getString(android.R.string.ok),
                    activity.getString(android.R.string.cancel),
                    activity.getString(R.string.clean)
            );

            // Assign values
            Calendar calendar = Calendar.getInstance();
            dateTimeFragment.setTimeZone(TimeZone.getDefault());

            // The calendar supplies the year, month and day for both bounds; for a default of
            // 14:30 on day D, the minimum is 00:00 and the maximum 23:59 on day D.
            calendar.setTime(defaultDate);
            dateTimeFragment.setDefaultDateTime(defaultDate);

            // Minimum is the start of the default day
            dateTimeFragment.setMinimumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).getTime());
            // Maximum is the end of day
            dateTimeFragment.setMaximumDateTime(new GregorianCalendar(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59).getTime());

            // Custom render
            dateTimeFragment.set24HoursMode(false);
            dateTimeFragment.setHighlightAMPMSelection(false);

            // The picker opens on the time view, since only the time can vary within the fixed
            // day.
            dateTimeFragment.startAtTimeView();

            // Set listener for date
            dateTimeFragment.setOnButtonClickListener(onOkListener);

            // Errors here are only printed, not reported to Crashlytics.
            dateTimeFragment.show(activity.getSupportFragmentManager(), "Request_pickup_time_fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) throws Exception {
        // Passing false for filtering gives a faster, unsmoothed scale; the aspect ratio follows
        // the requested size, not the source.
        return Bitmap.createScaledBitmap(bm, (int)(newWidth), (int)(newHeight), false);
    }

    public static String bitmapToBase64(Bitmap bm, int quality) throws Exception {
        String returningValue = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality ranges from 0 to 100; higher keeps more detail and gives a longer string.
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        String base64String = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        if (base64String != null) {
            // The "data:image/jpeg;base64," prefix matches the one openPDF recognizes, so its
            // output can be passed back there and saved as a .jpg.
            returningValue = ("data:image/jpeg;base64," + base64String);
        }
        return returningValue;
    }

    public static int dpTpPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // This uses the density bucket, as the platform dp conversion does. With density 2, 10 dp
        // gives 20 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    public static void updateLanguage(Context context) throws Exception {
        // Prefs load only when no language is in memory, so a language saved earlier in this
        // process is not reread.
        if (TextUtils.isEmpty(PrefData.language)) {
            PrefData.loadPref(context);
        }

        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();

        // A code such as "en-US" splits into language "en" and country "US"; a bare "fr" gives an
        // empty country.
        String[] locals = PrefData.language.split("-");
        android.content.res.Configuration conf = new android.content.res.Configuration();

        Locale locale = new Locale(locals[0], locals.length>1 ? locals[1]:""); // en_US
        conf.setLocale(locale);
        // RTL and LTR adjustment
        conf.setLayoutDirection(locale);
        // Only this Context's Resources change; views already inflated keep their old text until
        // recreated.
        res.updateConfiguration(conf, dm);
    }

    public static void showLanguagesList(Context context, List<AvailableLanguage> languages, Runnable runnable) {
        try {
            List<String> languageCodesList = new ArrayList<>();
            List<String> languagesList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both branches build the same two lists in the order of languages, so a dialog
                // row index also indexes languages and the code list.
                languageCodesList = languages.stream().map(item -> item.getLanguagesCode()).collect(Collectors.toList());
                languagesList = languages.stream().map(item -> item.getLanguage()).collect(Collectors.toList());
            } else {
                for (int i = 0; i < languages.size(); i++) {
                    languageCodesList.add(languages.get(i).getLanguagesCode());
                    languagesList.add(languages.get(i).getLanguage());
                }
            }
            // indexOf gives -1 when the saved code is not in the list, and the dialog then shows
            // no row checked.
            int checkedItem = languageCodesList.indexOf(PrefData.language);
            new MaterialAlertDialogBuilder(context, R.style.AppAlertDialogStyle)
                    .setCancelable(true).setTitle(R.string.languages)
                    .setSingleChoiceItems(languagesList.toArray(new String[]{}), checkedItem, (dialogInterface, item) -> {
                        // Tapping the already checked language does nothing; the listener never
                        // dismisses the dialog itself.
                        if (checkedItem == item) {
                            return;
                        }
                        try {
                            String language = languages.get(item).getLanguagesCode();
                            // The new code is saved first, then the optional runnable lets the
                            // caller react, for example by reloading the screen; a null runnable
                            // is skipped.
                            PrefData.saveLanguage(context, language);
                            if (runnable != null) {
                                runnable.run();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void composeEmail(Activity activity, String email, String subject, String body) throws Exception {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps, which read subject and
        // body from the extras.
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(emailIntent);

    }

    /**
     * Text longer than num keeps its first num - 1 characters plus "...": "abcdefgh" with num 5
     * becomes "abcd...", seven characters. Text of length num or less is returned as is. A null
     * description throws, and num must be at least 1 whenever the text is longer than num.
     */
    public static String trimText(String description, int num) {
        String returningValue = description;
        if (returningValue.length() > num) {
            returningValue = returningValue.substring(0, num - 1) + "...";
        }
        return returningValue;
    }
}
