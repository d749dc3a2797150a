/*
 * Base bottom sheet whose helpers forward progress display, back navigation and error messages to
 * the hosting activity, and whose dialog opens fully expanded. Every helper casts getActivity() to
 * FullScreenActivity, so the sheet must be hosted by one, or a ClassCastException follows.
 */
package com.obdalor.mcshippers.mcsp.common.fragments;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public void showProgress() {
        ((FullScreenActivity) getActivity()).showProgress();
    }

    public void hideProgress() {
        ((FullScreenActivity) getActivity()).hideProgress();
    }

    public void back() {
        ((FullScreenActivity) getActivity()).back();
    }

    public void showErrorMessage(String message, int type) {
        ((FullScreenActivity) getActivity()).showErrorMessage(message, type);
    }

    /**
     * On show, the listener finds the material bottom sheet container, sets its peek height to the
     * full display height in pixels from system resources and expands it, so the sheet opens at
     * full height instead of a partial peek.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        d.setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            behavior.setPeekHeight(screenHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        });
        return d;
    }
}
