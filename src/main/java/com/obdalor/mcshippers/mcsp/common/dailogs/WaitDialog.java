/*
 * Wraps an indeterminate spinner ProgressDialog. The constructor configures it, and show and
 * dismiss delegate to it.
 */
package com.obdalor.mcshippers.mcsp.common.dailogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class WaitDialog {

    private Context mContext;
    private ProgressDialog dialog;

    public WaitDialog(Context context, String title, String message) {
        try {
            mContext = context;
            dialog = new ProgressDialog(mContext);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setIndeterminate(true);
            // Only outside touches are blocked; cancelable is left at its default, so the back key
            // can still close the dialog.
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
