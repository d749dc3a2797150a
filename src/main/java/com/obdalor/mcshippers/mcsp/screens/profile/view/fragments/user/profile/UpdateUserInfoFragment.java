/*
 * Shows a form filled from a UserInfo, checks the edited names and email, and saves the result
 * through UserProfileViewModel. newInstance stores the UserInfo, and onCreate restores it from the
 * arguments; onCreateView fills the inputs and onActivityCreated obtains the view model. A tap on
 * the update button runs attemptUpdate, which writes the inputs back into that UserInfo and, if
 * the checks pass, starts the save and observes it. On success the fragment leaves through
 * UserProfileActivity.back and shows the server message; on failure it shows the error message and
 * code. Exceptions are printed and reported to Crashlytics rather than thrown.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.UserProfileViewModel;

public class UpdateUserInfoFragment extends BaseFragment {

  /**
   * These four inputs are assigned by the binding in onCreateView and set to null when that
   * binding is unbound.
   */
  @BindView(R.id.firstName)
  TextInputEditText firstNameAutoCompleteTextView;
  @BindView(R.id.lastName)
  TextInputEditText lastNameAutoCompleteTextView;
  @BindView(R.id.email)
  TextInputEditText emailAutoCompleteTextView;
  @BindView(R.id.jobTitle)
  TextInputEditText jobTitleAutoCompleteTextView;

  /**
   * The object that attemptUpdate overwrites from the inputs and then passes to the view model.
   */
  private UserInfo mUserInfo;
  private UserProfileViewModel viewModel;

  /**
   * The UserInfo is held in a field and in arguments. onCreate replaces it only when arguments
   * exist and carry a "userInfo" entry.
   */
  public static UpdateUserInfoFragment newInstance(UserInfo mUserInfo) {
    UpdateUserInfoFragment fragment = new UpdateUserInfoFragment();
    Bundle args = new Bundle();
    args.putSerializable("userInfo", mUserInfo);
    fragment.setArguments(args);
    fragment.mUserInfo = mUserInfo;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment that the system recreates is built without newInstance, so this read is then the
    // only source of mUserInfo for onCreateView.
    if (getArguments() != null) {
      mUserInfo = (UserInfo)getArguments().getSerializable("userInfo");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    try {
      // The layout must contain the firstName, lastName, email, jobTitle and update_button ids,
      // because the binding requires each of them.
      View view = inflater.inflate(R.layout.fragment_update_carrier_user_info, container, false);
      ButterKnife.bind(this, view);
      // If mUserInfo is null, this line throws, the catch reports the exception, and the method
      // returns null as the view.
      firstNameAutoCompleteTextView.setText(mUserInfo.getFirstName());
      lastNameAutoCompleteTextView.setText(mUserInfo.getLastName());
      emailAutoCompleteTextView.setText(mUserInfo.getEmail());
      jobTitleAutoCompleteTextView.setText(mUserInfo.getJobTitle());
      return view;
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return null;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    try {
      super.onActivityCreated(savedInstanceState);
      // ViewModelProviders.of(this) scopes the view model to this fragment, so it lives as long as
      // the fragment does.
      viewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Shows progress until the save result arrives, then hides it on either outcome.
   */
  private void observeViewModel(UserProfileViewModel viewModel) {
    showProgress();
    viewModel.getSaveUserInfoObservable().observe(this, result -> {
      try {
        hideProgress();
        if (!result.isError()) {
          ((UserProfileActivity)getActivity()).back();
          Toast.makeText(
              getActivity(),

              result.getServerParams().getMessage(),
              Toast.LENGTH_LONG
          ).show();
          return;
        }
        showErrorMessage(
            result.getErrorMessage(),
            result.getErrorCode()
        );
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    });
  }

  @OnClick(R.id.update_button)
  public void updateUserInfo(View view) {
    try {
      attemptUpdate();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void attemptUpdate() {
    try {

      // Errors from the previous attempt are cleared first, so an input fixed since then no longer
      // shows its old message. Job title is never checked, so it has no error to clear.
      emailAutoCompleteTextView.setError(null);
      firstNameAutoCompleteTextView.setError(null);
      lastNameAutoCompleteTextView.setError(null);

      // The inputs are copied into mUserInfo before any check, so a rejected attempt still leaves
      // the edited values in that object.
      mUserInfo.setEmail(emailAutoCompleteTextView.getText().toString());
      mUserInfo.setFirstName(firstNameAutoCompleteTextView.getText().toString());
      mUserInfo.setLastName(lastNameAutoCompleteTextView.getText().toString());
      mUserInfo.setJobTitle(jobTitleAutoCompleteTextView.getText().toString());

      // Every check runs instead of stopping at the first failure, so one tap marks every bad
      // input; for example, an empty first name together with the email "abc" sets both errors.
      boolean cancel = false;

      if (TextUtils.isEmpty(mUserInfo.getFirstName())) {
        firstNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
        cancel = true;
      }
      if (TextUtils.isEmpty(mUserInfo.getLastName())) {
        lastNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
        cancel = true;
      }

      if (TextUtils.isEmpty(mUserInfo.getEmail())) {
        emailAutoCompleteTextView.setError(getString(R.string.error_field_required));
        cancel = true;
      } else if (!CommonUtils.isEmailValid(mUserInfo.getEmail())) {
        emailAutoCompleteTextView.setError(getString(R.string.error_invalid_email));
        cancel = true;
      }
      if (cancel) {
        return;
      }

      try {
        // The save starts with the updated mUserInfo, and observeViewModel then shows progress and
        // waits for the result.
        viewModel.setSaveUserInfoObservable(mUserInfo);
        this.observeViewModel(viewModel);
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

}
