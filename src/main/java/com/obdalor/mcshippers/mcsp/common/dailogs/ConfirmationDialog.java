/*
 * Builds and immediately shows a non-cancelable Material alert with a positive and a neutral
 * button. Each button runs its optional Runnable and then dismisses the dialog. Instances come
 * only from the static getInstance overloads, one of which resolves string resource ids first. The
 * object keeps the builder but not the shown dialog, so callers cannot close it themselves.
 */
package com.obdalor.mcshippers.mcsp.common.dailogs;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;

public class ConfirmationDialog {

    private Activity mActivity;
    private MaterialAlertDialogBuilder dialogBuilder;

    private Runnable okAns = null;
    private Runnable cancelAns = null;

    private ConfirmationDialog(Activity activity, String title, String message, String neutralText, String positiveText,
                               Runnable okAns, Runnable cancelAns) {
        try {
            mActivity = activity;
            this.okAns = okAns;
            this.cancelAns = cancelAns;

            // Because setCancelable is false, the back key and outside taps do not close the
            // alert; only the two buttons do.
            dialogBuilder = new MaterialAlertDialogBuilder(mActivity, R.style.AppAlertDialogStyle)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, (dialog, which1) -> {
                        if (this.okAns != null) {
                            this.okAns.run();
                        }
                        dialog.dismiss();
                    })
                    .setNeutralButton(neutralText, (dialog, which) -> {
                        if (cancelAns != null) {
                            this.cancelAns.run();
                        }
                        dialog.dismiss();
                    });
            // Construction failures are logged and reported to Crashlytics, and the caller still
            // receives an object.
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static ConfirmationDialog getInstance(Activity activity, int titleRId, int meesageRId, int neutralRId, int positiveRId,
                                                 Runnable okAns, Runnable cancelAns) {
        // These getString calls run before the constructor's try, so an invalid resource id throws
        // to the caller instead of being reported.
        return new ConfirmationDialog(activity,
                activity.getString(titleRId),
                activity.getString(meesageRId),
                activity.getString(neutralRId),
                activity.getString(positiveRId),
                okAns, cancelAns);
    }

    public static ConfirmationDialog getInstance(Activity activity, String title, String message, String neutralText, String positiveText,
                                                 Runnable okAns, Runnable cancelAns) {
        return new ConfirmationDialog(activity, title, message, neutralText, positiveText, okAns, cancelAns);
    }
}
