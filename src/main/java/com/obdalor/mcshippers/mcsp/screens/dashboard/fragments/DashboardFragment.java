/*
 * Drives the dashboard screen. onCreateView binds the views, shows the user's name and an ad image
 * chosen by country, and registers click and pull-to-refresh handling. onViewCreated gets the
 * DashboardViewModel, starts the load and observes it. Each result fills the shipment-count
 * badges, the immediate-action highlight and the profile and membership texts. Shipment buttons
 * turn into a call type handed to MainActivity's shipment manager, while the profile and
 * membership buttons open activities according to the user's role. onRefresh relies on the view
 * model assigned in onViewCreated to request and observe a fresh result.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.enums.enShipment;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.CompanyAdmin;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.DashboardData;
import com.obdalor.mcshippers.mcsp.screens.dashboard.service.model.ShipmentsCount;
import com.obdalor.mcshippers.mcsp.screens.dashboard.viewModel.DashboardViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;

public class DashboardFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.quoted_btn)
    Button quotedShipmentsBtn;
    @BindView(R.id.commited_btn)
    Button committedShipmentsBtn;
    @BindView(R.id.enroute_btn)
    Button enrouteShipmentsBtn;
    @BindView(R.id.have_problem_btn)
    Button haveProblemShipmentsBtn;
    @BindView(R.id.immediateAction_btn)
    Button immediateActionBtn;
    @BindView(R.id.profile_btn)
    Button profileBtn;
    @BindView(R.id.membership_btn)
    Button membershipBtn;

    @BindView(R.id.username_txt)
    TextView usernameTextView;

    @BindView(R.id.quoted_notification_txt)
    TextView quoted_notification;
    @BindView(R.id.committed_notification_txt)
    TextView committed_notification;
    @BindView(R.id.enroute_notification_txt)
    TextView enroute_notification;
    @BindView(R.id.haveProblem_notification_txt)
    TextView have_problem_notification;
    @BindView(R.id.immediateAction_notification_txt)
    TextView immediateAction_notification;
    @BindView(R.id.profile_notification_txt)
    TextView profile_notification;

    @BindView(R.id.adImageview)
    ImageView adImageview;

    private DashboardViewModel viewModel;
    /**
     * Keeps the last successful server payload; failed results leave it unchanged.
     */
    private DashboardData dashboardResponse;
    /**
     * Button tint captured before any result arrives, so it can be restored when the
     * immediate-action count returns to zero.
     */
    private ColorStateList defaultImmediateActionTint;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

            ButterKnife.bind(this, rootView);
            // Read straight after binding and before the observer can recolour the button, so this
            // is the layout's own tint.
            defaultImmediateActionTint = immediateActionBtn.getBackgroundTintList();
            // let the parent activity's pull-to-refresh reload this dashboard
            ((MainActivity) getActivity()).setRefreshListener(this);

            // Depends on PrefData.authToken already holding the logged-in user.
            usernameTextView.setText(PrefData.authToken.getFullName().toUpperCase());
            quotedShipmentsBtn.setOnClickListener(this);
            committedShipmentsBtn.setOnClickListener(this);
            enrouteShipmentsBtn.setOnClickListener(this);
            haveProblemShipmentsBtn.setOnClickListener(this);
            immediateActionBtn.setOnClickListener(this);
            profileBtn.setOnClickListener(this);
            membershipBtn.setOnClickListener(this);

            // A logged country of "eg", in any letter case, selects the first image; every other
            // country gets the second.
            String adImage = PrefData.authToken.getLoggedCountry().equalsIgnoreCase("eg") ?
                    "https://ads.example/assets/img/ads/dashboard_ad.gif" : "https://ads.example/assets/img/ads/dashboard_ad_en.gif";
            // Glide ties the load to this fragment's lifecycle.
            Glide.with(this).load(adImage).into(adImageview);

            return rootView;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Scoped to this fragment, so the same view model instance is returned while the
            // fragment lives.
            viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
            // Must run before observeDashboard, which reads the observable this call assigns.
            viewModel.setDashboardObservable();

            observeDashboard();
        } catch (Exception ex) {
            // Failures here are only printed and are not sent to Crashlytics.
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Quoted is the default, so the quoted button and any id not listed below keep it.
            enShipment.carrierCallTypes callType = enShipment.carrierCallTypes.Quoted;
            switch (v.getId()) {
                case R.id.commited_btn:
                    callType = enShipment.carrierCallTypes.Committed;
                    break;
                case R.id.enroute_btn:
                    callType = enShipment.carrierCallTypes.EnRoute;
                    break;
                case R.id.have_problem_btn:
                    callType = enShipment.carrierCallTypes.Claimed;
                    break;
                case R.id.immediateAction_btn:
                    callType = enShipment.carrierCallTypes.ImmediateAction;
                    break;
                // Only company admins open the subscription screen; for anyone else the tap does
                // nothing. The return skips the shipment-manager step.
                case R.id.membership_btn:
                    if (PrefData.authToken.isCompanyAdmin()){
                        startActivity(new Intent(getActivity(), SubscriptionActivity.class));
                    }
                    return;
                case R.id.profile_btn:
                    // Mcsp is checked first, so a user for whom both checks hold goes to the Mcsp
                    // profile.
                    if (PrefData.authToken.isMcsp()) {
                        startActivity(new Intent(getActivity(), McspProfileActivity.class));
                    } else if (PrefData.authToken.isCompanyAdmin()) {
                        startActivity(new Intent(getActivity(), CompanyProfileActivity.class));
                    }
                    return;
            }
            int callTypeValue = callType.val();
            // Only a positive value from the call type opens the shipment manager.
            if (callTypeValue > 0) {
                openShipmentManager(callTypeValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Casts the host to MainActivity, so this fragment works only inside that activity. It passes
     * 0L as the second argument.
     */
    private void openShipmentManager(int callType) throws Exception {
        if (callType > 0) {
            ((MainActivity) getActivity()).showShipmentManagerView(callType, 0L);
        }
    }

    private void observeDashboard() throws Exception {

        // Progress is shown before observing and hidden on each delivered result, whether it
        // succeeded or failed.
        showProgress();
        // Observing with the view lifecycle owner detaches the observer when the fragment's view
        // is destroyed.
        viewModel.getDashboardObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {

                    dashboardResponse = result.getServerParams();

                    // getDashboard() is dereferenced without a null check; any exception lands in
                    // the catch below.
                    ShipmentsCount shipmentCount = dashboardResponse.getDashboard().getShipmentsCount();
                    CompanyAdmin companyAdmin = dashboardResponse.getDashboard().getCompanyAdmin();

                    // A badge is filled and shown only for a count above zero. A zero count hides
                    // that badge.
                    if (shipmentCount != null) {
                        if (shipmentCount.getQuoted() > 0) {
                            // Concatenating with an empty string turns the count into text, so 12
                            // becomes "12".
                            quoted_notification.setText("" + shipmentCount.getQuoted());
                            quoted_notification.setVisibility(View.VISIBLE);
                        } else {
                            quoted_notification.setVisibility(View.GONE);
                        }
                        if (shipmentCount.getCommitted() > 0) {
                            committed_notification.setText("" + shipmentCount.getCommitted());
                            committed_notification.setVisibility(View.VISIBLE);
                        } else {
                            committed_notification.setVisibility(View.GONE);
                        }
                        if (shipmentCount.getInRoute() > 0) {
                            enroute_notification.setText("" + shipmentCount.getInRoute());
                            enroute_notification.setVisibility(View.VISIBLE);
                        } else {
                            enroute_notification.setVisibility(View.GONE);
                        }
                        if (shipmentCount.getClaimed() > 0) {
                            have_problem_notification.setText("" + shipmentCount.getClaimed());
                            have_problem_notification.setVisibility(View.VISIBLE);
                        } else {
                            have_problem_notification.setVisibility(View.GONE);
                        }
                        if (shipmentCount.getImmediateAction() > 0) {
                            immediateAction_notification.setText("" + shipmentCount.getImmediateAction());
                            immediateAction_notification.setVisibility(View.VISIBLE);
                            // A positive immediate-action count also recolours the button and
                            // starts an animation from CommonUtils. The else branch restores the
                            // saved tint and stops the animation, so the highlight does not
                            // outlast a refresh that brings the count to zero.
                            immediateActionBtn.setBackgroundTintList(getActivity().getResources().getColorStateList(R.color.immediate_action_tint));
                            immediateActionBtn.setAnimation(CommonUtils.createButtonAnimation());
                        } else {
                            immediateAction_notification.setVisibility(View.GONE);
                            immediateActionBtn.setBackgroundTintList(defaultImmediateActionTint);
                            immediateActionBtn.clearAnimation();
                        }
                    }
                    // With no company admin in the payload, the profile badge and both button
                    // texts keep their previous state.
                    if (companyAdmin != null) {
                        // Any approval status other than 4 shows the profile badge; status 4 hides it.
                        if (companyAdmin.getProfile().getApprovalData().getStatus() != 4) {
                            profile_notification.setVisibility(View.VISIBLE);
                        } else {
                            profile_notification.setVisibility(View.GONE);
                        }

                        // Motor carriers see the company-profile title; all other users see the
                        // personal-profile label.
                        String profileTitle = PrefData.authToken.isMotorCarrier() ?
                                getString(R.string.compay_profile_title) : getString(R.string.my_profile_label);
                        // The format string takes the title and the approval status text, and the
                        // result is parsed as HTML so the string resource can carry markup.
                        profileBtn.setText(Html.fromHtml(String.format(getString(R.string.dashboard_profile),
                                profileTitle, companyAdmin.getProfile().getApprovalData().getStatusStr())));
                        // Plan and expiry are joined with " - " into a single format argument, so
                        // plan "Gold" gives "Gold - " followed by the expiry value.
                        membershipBtn.setText(Html.fromHtml(String.format(getString(R.string.dashboard_membership),
                                companyAdmin.getAdminSubscription().getPlan() + " - " + companyAdmin.getAdminSubscription().getExpireAt())));
                    }

                } else {
                    // On an error result the server's message and code are passed to
                    // showErrorMessage, and the current texts and badges stay as they are.
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    @Override
    public void onRefresh() {
        try {
            // Replaces the view model's observable and attaches a new observer to it, showing
            // progress again until that result arrives.
            viewModel.setDashboardObservable();
            observeDashboard();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
