/*
 * Builds and drives the user settings menu. onCreateView fills a ListView with menu items and
 * routes each tap by the item's title resource: to views in the hosting UserSettingsActivity, to
 * SubscriptionActivity, or to a language picker. The two view models are obtained in
 * onViewCreated, which runs before any tap can happen, so the click handler can use them. Picking
 * a language fetches the available list through AccountViewModel, shows it, then saves the chosen
 * code through UserProfileViewModel and restarts MainActivity. Failures are caught where they
 * occur and printed, and they are reported to Crashlytics everywhere except in the
 * language-selection callback.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.account.viewModel.AccountViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserSettingsActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuItem;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.UserProfileViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user settings menu.
 */
public class UserSettingsFragment extends BaseFragment {

    /**
     * Used only by the language-selection callback to save the chosen language code; assigned in
     * onViewCreated.
     */
    private UserProfileViewModel viewModel;
    /**
     * Supplies the available languages; assigned in onViewCreated, so it is ready before any menu
     * tap reaches the click handler.
     */
    private AccountViewModel accountViewModel;

    public static UserSettingsFragment newInstance() {
        UserSettingsFragment fragment = new UserSettingsFragment();
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public UserSettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any failure while inflating, binding or building the menu, including one thrown by
        // initProfileMenu, is printed and reported, and the method then returns null, so the
        // fragment has no view.
        try {
            View view = inflater.inflate(R.layout.fragment_user_settings, container, false);

            // Fills userSettingsMenuList from the inflated view; the list is used just below, so
            // this call must come first.
            ButterKnife.bind(this, view);

            userProfileMenuAdapter = new ProfileMenuAdapter(getActivity());
            userSettingsMenuList.setAdapter(userProfileMenuAdapter);
            userProfileMenuAdapter.update(initProfileMenu());

            userSettingsMenuList.setOnItemClickListener((parent, view1, position, id) -> {
                try {
                    // Items are matched by title resource rather than by position, because the
                    // payment entry exists only for company admins. For a non-admin, position 2 is
                    // Subscription; for an admin, position 2 is Payment method and Subscription
                    // moves to position 3.
                    switch (userProfileMenuAdapter.getNameRes(position)) {
                        // The first three entries cast the host to UserSettingsActivity; under any
                        // other host the cast throws, and the catch below prints and reports it.
                        case R.string.profile_change_phone_item_title:
                            ((UserSettingsActivity) getActivity()).showChangePhoneView();
                            break;
                        case R.string.profile_change_password_item_title:
                            ((UserSettingsActivity) getActivity()).showChangePasswordView();
                            break;
                        case R.string.profile_payment_method_item_title:
                            ((UserSettingsActivity) getActivity()).showPaymentProfilesView();
                            break;
                        case R.string.subscription_title:
                            Intent subscriptionIntent = new Intent(getActivity(), SubscriptionActivity.class);
                            startActivity(subscriptionIntent);
                            break;
                        // Starts the language request through the view model, then
                        // observeAvailableLanguage shows progress and waits for the result.
                        case R.string.language_title:
                            accountViewModel.setAvailableLanguageObservable();
                            observeAvailableLanguage();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Builds the menu in display order: change phone, change password, payment method (company
     * admins only), subscription and language, giving four or five items. Each item carries its
     * title resource, which is the key the click handler switches on, plus a description string
     * and an icon.
     */
    private List<ProfileMenuItem> initProfileMenu() throws Exception {
        List<ProfileMenuItem> items = new ArrayList<>();

        items.add(new ProfileMenuItem(R.string.profile_change_phone_item_title, getResources().getString(R.string.profile_change_phone_item_description), R.drawable.ic_phone_call));
        items.add(new ProfileMenuItem(R.string.profile_change_password_item_title, getResources().getString(R.string.profile_change_password_item_description), R.drawable.ic_lock));
        if (PrefData.authToken.isCompanyAdmin()) {
            items.add(new ProfileMenuItem(R.string.profile_payment_method_item_title, getResources().getString(R.string.profile_payment_method_item_description), R.drawable.ic_credit_card_black_24dp));
        }
        items.add(new ProfileMenuItem(R.string.subscription_title,getString(R.string.your_susbscription), R.drawable.ic_baseline_card_membership_24));
        items.add(new ProfileMenuItem(R.string.language_title,getString(R.string.change_language), R.drawable.ic_baseline_language_24));

        return items;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Both view models are scoped to this fragment, so they are shared by its callbacks
            // and survive configuration changes.
            viewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
            accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows progress, then observes the language result while the view lifecycle is active. On a
     * non-error result it opens the language list; on an error it only hides the progress.
     * Choosing a language saves PrefData.languageCode through the profile view model, then opens
     * MainActivity and finishes the current activity.
     */
    private void observeAvailableLanguage() throws Exception {
        showProgress();
        accountViewModel.getAvailableLanguageObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if(!result.isError())  Utils.showLanguagesList(getActivity(), result.getServerParams().getLanguages(), () -> {
                    try {
                        viewModel.setSaveUserLanguageObservable(PrefData.languageCode);
                        Intent homeIntent = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(homeIntent);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Assigned by ButterKnife.bind in onCreateView; it is null before then.
     */
    @BindView(R.id.userSettingsMenuList)
    protected ListView userSettingsMenuList;
    protected String currentPhotoPath = "";
    protected ProfileMenuAdapter userProfileMenuAdapter;
    private MutableLiveData<UserInfo> mUserInfoMutableLiveData = new MutableLiveData<>();
}
