/*
 * Shows a non-cancelable alert with an info icon and a single button as soon as it is constructed.
 * The button dismisses the alert and then runs the optional callback. Both getInstance overloads
 * build it, one from string resource ids and one from plain text.
 */
package com.obdalor.mcshippers.mcsp.common.dailogs;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obdalor.mcshippers.mcsp.R;

public class MessageDialog {

    private Context mContext;
    private MaterialAlertDialogBuilder dialogBuilder;

    private Runnable okAns = null;

    /**
     * Unlike ConfirmationDialog there is no try here, so builder or show failures propagate to the
     * caller.
     */
    private MessageDialog(Context context, String title, String message, String positiveText, Runnable okAns) {
        mContext = context;
        this.okAns = okAns;

        dialogBuilder = new MaterialAlertDialogBuilder(mContext, R.style.AppAlertDialogStyle);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(positiveText, (dialog, which) -> {
            // The dialog is dismissed before okAns runs, so the callback can open another dialog
            // without this one still on screen.
            dialog.dismiss();
            if (this.okAns != null) {
                this.okAns.run();
            }
        });
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
        dialogBuilder.show();
    }

    public static MessageDialog getInstance(Context context, int titleRId, int meesageRId, int positiveRId, Runnable okAns) {
        MessageDialog messageDialog = new MessageDialog(context, context.getString(titleRId), context.getString(meesageRId),
                context.getString(positiveRId), okAns);
        return messageDialog;
    }

    public static MessageDialog getInstance(Context context, String title, String message, String positiveText, Runnable okAns) {
        MessageDialog messageDialog = new MessageDialog(context, title, message, positiveText, okAns);
        return messageDialog;
    }
}
