package com.obdalor.mcshippers.mcsp.common.fragments;

import androidx.fragment.app.Fragment;

import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;

/**
 * The base of the app's screens: progress, error messages and back are handed to the host
 * activity, which must be a FullScreenActivity.
 */
public class BaseFragment extends Fragment {

    public void showProgress() {
        ((FullScreenActivity) getActivity()).showProgress();
    }

    public void hideProgress() {
        ((FullScreenActivity) getActivity()).hideProgress();
    }

    public void back() {
        ((FullScreenActivity) getActivity()).back();
    }

    public void showErrorMessage(String message, int errorCode) {
        ((FullScreenActivity) getActivity()).showErrorMessage(message, errorCode);
    }
}
