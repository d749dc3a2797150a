/*
 * Shows the signed-in user's name, phone number and photo above a menu of profile actions.
 * onCreateView builds the menu and sets up the photo view; onViewCreated creates two view models,
 * starts loading the user info and observes it to fill the name and phone. Most menu taps open a
 * screen in the hosting UserProfileActivity. The language item instead fetches the available
 * languages, shows a picker, saves the choice and restarts MainActivity. A cropped image returned
 * to onActivityResult is uploaded through the view model, and the photo is reloaded when the
 * upload succeeds. The menu, photo and text views are fields inherited from
 * BaseProfilePhotoFragment.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseProfilePhotoFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.account.viewModel.AccountViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserProfileData;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuItem;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.UserProfileViewModel;
import com.joooonho.SelectableRoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

public class UserProfileFragment extends BaseProfilePhotoFragment {

  /**
   * Receives each UserInfo that the profile load delivers successfully.
   */
  private MutableLiveData<UserInfo> mUserInfoMutableLiveData = new MutableLiveData<>();
  private UserProfileViewModel viewModel;
  private AccountViewModel accountViewModel;


  public static UserProfileFragment newInstance() {
    return new UserProfileFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    try {
      View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
      ButterKnife.bind(this, view);

      // The adapter takes the item list produced by initProfileMenu; each tap is mapped back to an
      // action through the item's title resource.
      userProfileMenuAdapter = new ProfileMenuAdapter(getActivity());
      userProfileMenuList.setAdapter(userProfileMenuAdapter);
      userProfileMenuAdapter.update(this.initProfileMenu());



      userProfileMenuList.setOnItemClickListener(((parent, view1, position, rowId) -> {
        try {
          // The switch uses the title string resource id rather than the position, so the
          // conditional payment item cannot shift the actions of the other items.
          switch( userProfileMenuAdapter.getNameRes(position)) {
            case R.string.language_title:
              accountViewModel.setAvailableLanguageObservable();
              observeAvailableLanguage();
              break;
            case R.string.profile_basic_info_item_title: {
              // This reads the last value delivered by the load started in onViewCreated. If no
              // value has arrived yet, dereferencing it throws, and the catch below only reports
              // the exception.
              AjaxResult<UserProfileData> ajaxResult = viewModel.getUserInfoObservable().getValue();
              UserProfileData profileData = ajaxResult.getServerParams();

              ((UserProfileActivity)getActivity()).showUserInfoView(profileData.getUserInfo());
              break;
            }
            case R.string.profile_change_phone_item_title:
              ((UserProfileActivity)getActivity()).showChangePhoneView();
              break;
            case R.string.profile_change_password_item_title:
              ((UserProfileActivity)getActivity()).showChangePasswordView();
              break;
            case R.string.profile_payment_method_item_title:
              ((UserProfileActivity)getActivity()).showPaymentProfilesView();
              break;
            default:
              break;
          }
        } catch (Exception e) {
          e.printStackTrace();
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }));



      // The photo is loaded and made tappable only on API 23 and above; on older versions this
      // method does not assign userPhoto.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        userPhoto = (SelectableRoundedImageView)view.findViewById(R.id.userProfileImageView);
        // Loads the current user's photo URL from FBHelper.Auth(), falls back to the ic_avater
        // drawable if the load fails, and center-crops the image into the round view.
        Glide.with(getActivity())
            .load(FBHelper.Auth().getCurrentUser().getPhotoUrl())
            .error(com.obdalor.mcshippers.mcsp.R.drawable.ic_avater)
            .centerCrop()
            .into(userPhoto);


        // Tapping the photo opens the base class's image picker dialog.
        userPhoto.setOnClickListener(v -> showImagePickerDialog(getActivity()));
      }

      return view;
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }

    return null;
  }

  private List<ProfileMenuItem> initProfileMenu() throws  Exception {
    List<ProfileMenuItem> profileMenu = new ArrayList<>();
    profileMenu.add(new ProfileMenuItem(R.string.profile_basic_info_item_title, this.getResources().getString(R.string.profile_basic_info_item_description) ,  R.drawable.ic_user_black));
    profileMenu.add(new ProfileMenuItem(R.string.profile_change_phone_item_title, this.getResources().getString(R.string.profile_change_phone_item_description) , R.drawable.ic_phone_call));
    profileMenu.add(new ProfileMenuItem(R.string.profile_change_password_item_title, this.getResources().getString(R.string.profile_change_password_item_description) , R.drawable.ic_lock));
    // The payment method item is added only for company admins, so the menu has five items for an
    // admin and four otherwise.
    if(PrefData.authToken.isCompanyAdmin()) {
      profileMenu.add(new ProfileMenuItem(R.string.profile_payment_method_item_title, this.getResources().getString(R.string.profile_payment_method_item_description) , R.drawable.ic_credit_card_black_24dp));
    }
    profileMenu.add(new ProfileMenuItem(R.string.language_title, this.getString(R.string.change_language), R.drawable.ic_baseline_language_24));
    return profileMenu;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    try {

      super.onViewCreated(view, savedInstanceState);
      // Both view models are scoped to this fragment. They are created here, after onCreateView
      // has set up the menu listener, which reads accountViewModel only when an item is tapped.
      viewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
      accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
      // Starting the load before observing it is fine with LiveData, which gives its current value
      // to a newly attached active observer.
      viewModel.setUserInfoObservable();
      this.observeUserInfo();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void observeAvailableLanguage() throws Exception {
    showProgress();
    // Using the view lifecycle owner removes this observer when the fragment's view is destroyed.
    accountViewModel.getAvailableLanguageObservable().observe(this.getViewLifecycleOwner(), result -> {
      try {
        hideProgress();
        // An error result only hides the progress; no message is shown for a failed language
        // fetch.
        if (!result.isError()) {
          // After a language is chosen, the callback saves PrefData.languageCode as the user's
          // language, starts MainActivity and finishes the current activity.
          Utils.showLanguagesList(this.getActivity(), result.getServerParams().getLanguages(), () -> {
            try {

              viewModel.setSaveUserLanguageObservable(PrefData.languageCode);
              Intent intent;

              intent = new Intent(getActivity(), MainActivity.class);
              getActivity().startActivity(intent);
              getActivity().finish();

            } catch (Exception e)
            {
              e.printStackTrace();
            }
          });

          return;
        }

      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    });
  }


  private void observeUserInfo() {
    showProgress();
    viewModel.getUserInfoObservable().observe(this.getViewLifecycleOwner(), result -> {
      try {
        hideProgress();
        if (!result.isError()) {

          UserInfo profileInfo = result.getServerParams().getUserInfo();
          mUserInfoMutableLiveData.setValue(profileInfo);

          // The first and last names are joined by one space; for example, "Ann" and "Lee" become
          // "Ann Lee".
          this.usernameTextview.setText( profileInfo.getFirstName() + " " +  profileInfo.getLastName());
          this.userPhoneTextview.setText(profileInfo.getPhone());

          return;
        }
        // A failed load shows the error message and code; the name and phone keep their previous
        // text.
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

  private void observeSaveProfilePhoto() throws Exception {
    showProgress();

    // This observer uses the fragment itself as its lifecycle owner, while the other observers
    // here use the view's lifecycle owner.
    viewModel.getSaveProfilePhotoObservable().observe(this, result -> {
      try {
        hideProgress();
        if (!result.isError()) {

          // After a successful upload, the photo is reloaded from the current user's URL with the
          // same fallback and crop as in onCreateView.
          Glide.with(getActivity())
              .load(FBHelper.Auth().getCurrentUser().getPhotoUrl())
              .error(com.obdalor.mcshippers.mcsp.R.drawable.ic_avater)
              .centerCrop()
              .into(userPhoto);

          Toast.makeText(
              getActivity(),
              result.getServerParams().getMessage(),
              Toast.LENGTH_LONG
          ).show();
        } else
        { Toast.makeText(
            getActivity(),
            result.getErrorMessage(),
            Toast.LENGTH_LONG
        ).show();

        }
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    try {
      super.onActivityResult(requestCode, resultCode, data);
      // Acts only when the request code is 69, the result is RESULT_OK and data is present;
      // UCrop.getOutput then reads the cropped image Uri from that intent.
      if (requestCode == 69 && resultCode == Activity.RESULT_OK && data != null) {
        final Uri resultUri = UCrop.getOutput(data);
        // Starts the upload with the cropped Uri, then observes it so progress is shown until the
        // result arrives.
        viewModel.setSaveProfilePhotoObservable(resultUri);
        this.observeSaveProfilePhoto();
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

}
