/*
 * Shows the carrier's profile screen as a menu of sections, with a status line, the name, the
 * phone number and a tappable profile photo. After the view is created, the fragment asks
 * McspViewModel for the profile summary and observes it, then marks each menu row as completed or
 * required and turns the submit row on or off. Taps on a row are routed by the row's title
 * resource to McspProfileActivity, which opens the matching editor. The submit row leads to a
 * confirmation dialog and then an approval request. A UCrop result is uploaded as the new profile
 * photo. Every handler catches its own exceptions, logs them and records them to Crashlytics.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseProfilePhotoFragment;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.account.viewModel.AccountViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspProfileSummary;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.ProfileValidation;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuItem;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * The ProfileMenuCallbacks interface supplies onSubmitClick, which is the only way into the
 * approval request.
 */
public class McspProfileFragment extends BaseProfilePhotoFragment implements ProfileMenuAdapter.ProfileMenuCallbacks {

    @BindView(R.id.statusTextview)
    protected TextView statusTextview;

    /**
     * Holds the last successful summary from observeSummary. It is null until the first result
     * arrives, and the click handler reads the DOT number and the current truck ID from it.
     */
    private McspProfileSummary summary;
    private McspViewModel viewModel;
    private AccountViewModel accountViewModel;

    public static McspProfileFragment newInstance() {
        return new McspProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On any exception during inflation or setup, this method returns null, so the fragment
        // then has no view.
        View root = null;
        try {
            root = inflater.inflate(R.layout.fragment_user_profile, container, false);
            ButterKnife.bind(this, root);

            // The adapter must be set on the list and filled before the callbacks are attached,
            // because observeSummary later walks this adapter by index.
            userProfileMenuAdapter = new ProfileMenuAdapter(getActivity());
            userProfileMenuList.setAdapter(userProfileMenuAdapter);
            userProfileMenuAdapter.update(initProfileMenu());
            userProfileMenuAdapter.setProfileMenuCallbacks(this);
            statusTextview.setVisibility(View.VISIBLE);

            // The click listener passes only the position, and the position is turned back into a
            // title resource inside setProfileItemClickListeners.
            userProfileMenuList.setOnItemClickListener(
                    (AdapterView<?> parent, View view, int position, long id) -> {
                        try {
                            setProfileItemClickListeners(position);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    });
            // The photo view, its image and its picker are set up only on API 23 (M) and above, so
            // on older versions userPhoto is left as the base class has it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                userPhoto = root.findViewById(R.id.userProfileImageView);

                // Loads the signed-in user's photo URL, with the avatar drawable as the error
                // image shown if loading fails.
                Glide.with(getActivity()).
                        load(FBHelper.Auth().getCurrentUser().getPhotoUrl())
                        .error(R.drawable.ic_avater)
                        .centerCrop()
                        .into(userPhoto);
                userPhoto.setOnClickListener(view -> showImagePickerDialog(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Both view models are scoped to this fragment, not to the activity, so they live only
            // as long as this fragment does.
            viewModel = ViewModelProviders.of(this).get(McspViewModel.class);
            accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

            // The summary request has to be set up on the view model before observeSummary reads
            // getSummaryObservable.
            viewModel.setSummaryObservable();
            observeSummary();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the six rows of the menu in display order. Every row except basic info starts as "not
     * completed" until observeSummary replaces the subtitle, and basic info starts with its own
     * description.
     */
    private List<ProfileMenuItem> initProfileMenu() throws Exception {
        List<ProfileMenuItem> profileMenuItems = new ArrayList<>();

        profileMenuItems.add(new ProfileMenuItem( R.string.profile_basic_info_item_title,
                getResources().getString(R.string.profile_basic_info_item_description),
                R.drawable.ic_user_black));
        profileMenuItems.add(new ProfileMenuItem(R.string.personal_address,
                getString(R.string.not_completed),
                R.drawable.ic_placeholder));
        profileMenuItems.add(new ProfileMenuItem(R.string.legal_documents,
                getString(R.string.not_completed),
                R.drawable.ic_file));
        profileMenuItems.add(new ProfileMenuItem(R.string.current_truck,
                getString(R.string.not_completed),
                R.drawable.ic_delivery_truck));
        profileMenuItems.add(new ProfileMenuItem(R.string.banking_info,
                getString(R.string.not_completed),
                R.drawable.ic_coin));
        // The submit row uses R.string.submit for both its title and its subtitle. Whether it can
        // be used is set by setReadyForSubmit in observeSummary.
        profileMenuItems.add(new ProfileMenuItem(R.string.submit, getString(R.string.submit), R.drawable.ic_send_black_24dp));
        return profileMenuItems;
    }

    /**
     * Matches on the row's title string resource, not on its position, so reordering
     * initProfileMenu keeps each row tied to the same action. A resource with no case does
     * nothing.
     */
    private void setProfileItemClickListeners(int position) throws Exception{

        switch (userProfileMenuAdapter.getNameRes(position)) {
            case R.string.profile_basic_info_item_title:
                ((McspProfileActivity)getActivity()).showBasicInfoView();
                break;
            // The language row loads the list of available languages and observes it, instead of
            // opening a view.
            case R.string.language_title:
                accountViewModel.setAvailableLanguageObservable();
                observeAvailableLanguage();
                break;
            case R.string.personal_address:
                ((McspProfileActivity)getActivity()).showAddressView();
                break;
            // Passes the DOT number from the loaded summary to the legal documents view.
            case R.string.legal_documents:
                ((McspProfileActivity)getActivity()).showLegalDocumentsView(summary.getDotNumber());
                break;
            case R.string.current_truck:
                ((McspProfileActivity)getActivity()).showTruckView(summary.getCurrentTruckID());
                break;
            case R.string.banking_info:
                ((McspProfileActivity)getActivity()).showMcspBankingInfoView();
                break;
            case R.string.profile_change_password_item_title:
                ((McspProfileActivity)getActivity()).showChangePasswordView();
                break;
            case R.string.profile_change_phone_item_title:
                ((McspProfileActivity)getActivity()).showChangePhoneView();
                break;
            case R.string.profile_payment_method_item_title:
                ((McspProfileActivity)getActivity()).showPaymentProfilesView();
                break;
            case R.string.subscription_title:
                startActivity(new Intent(getActivity(), SubscriptionActivity.class));
                break;
        }

    }

    /**
     * Shows progress until the language list arrives. On success it opens a language picker, and
     * on an error result it only hides the progress.
     */
    private void observeAvailableLanguage() throws Exception{
        showProgress();
        accountViewModel.getAvailableLanguageObservable().observe(getViewLifecycleOwner(), result -> {
            try
            {
                hideProgress();

                if(!result.isError()) {

                    // After a language is chosen, this saves the current PrefData.languageCode,
                    // finishes the hosting activity and then starts MainActivity.
                    Utils.showLanguagesList(getActivity(), result.getServerParams().getLanguages(), () -> {
                        try {
                            viewModel.setSaveUserLanguageObservable(PrefData.languageCode);
                            getActivity().finish();
                            startMainActivity();
                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    });
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * Shows progress and observes the summary for as long as the view exists. A successful result
     * fills summary, the name and the phone number, then updates the rows, the status line and the
     * submit row. An error result shows the server's message and code.
     */
    private void observeSummary() {
        showProgress();
        viewModel.getSummaryObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    summary = result.getServerParams();
                    ProfileValidation profileValidation = summary.getProfileValidation();
                    usernameTextview.setText(summary.getName());
                    userPhoneTextview.setText(summary.getPhone());

                    // Walks every adapter row and updates only the five section rows. The submit
                    // row matches no case and is left unchanged.
                    for(int index = 0; index < userProfileMenuAdapter.getCount(); index++) {
                        switch (userProfileMenuAdapter.getNameRes(index)) {
                            case R.string.banking_info:
                                boolean bankInfoValidated = profileValidation.isBankingInfoValid();
                                // The colour argument is 0 when a section is valid and R.color.red
                                // when it is not. For example, invalid banking info gives the
                                // subtitle bank_info_required in red, and valid banking info gives
                                // "completed" with colour 0.
                                userProfileMenuAdapter.updateItem(index, !bankInfoValidated ? getString(R.string.bank_info_required) : getString(R.string.completed), bankInfoValidated ? 0 : R.color.red);
                                break;
                            case R.string.current_truck:
                                boolean truckValidated = profileValidation.isEquipmentInfoValid();
                                userProfileMenuAdapter.updateItem(index, !truckValidated ? getString(R.string.truck_info_required) : getString(R.string.completed), truckValidated ? 0 : R.color.red);
                                break;
                            case R.string.legal_documents:
                                boolean legalDocValidated = profileValidation.isLegalDocumentsValid();
                                // Legal documents and basic info fall back to the generic
                                // not_completed text. The other three sections use their own
                                // "required" strings.
                                userProfileMenuAdapter.updateItem(index, !legalDocValidated ? getString(R.string.not_completed) : getString(R.string.completed), legalDocValidated ? 0 : R.color.red);
                                break;
                            case R.string.personal_address:
                                boolean addressValidated = profileValidation.isAddressValid();
                                userProfileMenuAdapter.updateItem(index, !addressValidated ? getString(R.string.address_required) : getString(R.string.completed), addressValidated ? 0 : R.color.red);
                                break;
                            case R.string.profile_basic_info_item_title:
                                boolean basicInfoValidated = profileValidation.isBasicInfoValid();
                                userProfileMenuAdapter.updateItem(index, !basicInfoValidated ? getString(R.string.not_completed) : getString(R.string.completed), basicInfoValidated ? 0 : R.color.red);
                                break;
                        }
                    }

                    // The status line fills the profile_status format with the server's status
                    // text, not with the numeric status.
                    statusTextview.setText(String.format(getString(R.string.profile_status),
                            summary.getProfileStatusStr()));
                    // Only status 1, 4 or 6 turns on the submit row. Any other status turns it off.
                    if(summary.getProfileStatus() == 1
                            || summary.getProfileStatus() == 6
                            || summary.getProfileStatus() == 4) {
                        userProfileMenuAdapter.setReadyForSubmit(true);
                    } else {
                        userProfileMenuAdapter.setReadyForSubmit(false);
                    }

                    // Approval notes are shown in a dialog only when the status is 4 and the notes
                    // list is non-null and non-empty.
                    if(summary.getProfileStatus() == 4
                            && summary.getApprovalNotes() != null
                            && summary.getApprovalNotes().size() > 0) {
                        // For notes ["a", "b"], the message becomes the check_notes text, a
                        // newline, "- a" and a newline, then "- b" and a newline.
                        String message = getString(R.string.check_notes) + "\n";
                        for(String note : summary.getApprovalNotes()) {
                            message += "- " + note + "\n";
                        }
                        MessageDialog.getInstance(getActivity(), getString(R.string.confirmation_title),
                                message,
                                getString(R.string.ok), null);
                    }
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Shows a confirmation dialog, and only the confirm action sends the approval request and
     * starts observing its result. Cancel passes null, so it does nothing more.
     */
    private void askForApproval() throws Exception {
        try {
            ConfirmationDialog.getInstance(getActivity(),
                    R.string.confirmation_title, R.string.ask_for_approval,
                    R.string.cancel, R.string.confirm,
                    () -> {
                        try {
                             viewModel.setAskForApprovalObservable();
                             observeAskForApprovalViewModel();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, null
            );
        } catch(Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * On success, this shows the server's message, and pressing OK finishes the hosting activity.
     * On failure, it shows the error message and code.
     */
    private void observeAskForApprovalViewModel() {
        showProgress();
        viewModel.getAskForApprovalObservable().observe(
                getViewLifecycleOwner(), result -> {
                    try{
                        hideProgress();
                        if(!result.isError()) {
                            MessageDialog.getInstance(getActivity(), getString(R.string.confirmation_title),
                                    result.getServerParams().getMessage(),
                                    getString(R.string.ok),
                                    () -> {
                                        try {
                                            getActivity().finish();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    });
                        } else{
                            showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
        );

    }
    /**
     * Runs after a cropped photo has been handed to the view model. On success it reloads the
     * current user's photo URL into userPhoto, and it uses the fragment itself as the lifecycle
     * owner.
     */
    private void observeSaveProfilePhoto() throws Exception {
        showProgress();
        viewModel.getSaveProfilePhotoObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Glide.with(getActivity()).
                            load(FBHelper.Auth().getCurrentUser().getPhotoUrl())
                            .error(R.drawable.ic_avater)
                            .centerCrop()
                            .into(userPhoto);

                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a successful UCrop result with non-null data leads to an upload. Every other
            // request or result code is left to the super call.
            if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    viewModel.setSaveProfilePhotoObservable(resultUri);
                    observeSaveProfilePhoto();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Exceptions from the confirmation dialog are only printed here, not sent to Crashlytics.
     */
    @Override
    public void onSubmitClick() {
        try {
            askForApproval();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts MainActivity without finishing anything itself. The language flow finishes the
     * hosting activity before calling this.
     */
    public void startMainActivity() throws Exception{
        startActivity(new Intent(getActivity(), MainActivity.class));
    }
}
