/*
 * Shows subscription plans in an expandable list that keeps only one group open at a time, and
 * handles subscribe and cancel actions from the plan adapter. onViewCreated asks the view model
 * for plans, and the adapter receives them when they arrive. Subscribing depends on
 * PrefData.LoggedCountry. For "eg" it confirms and sends a stored-method request with an empty
 * profile id. Any other value asks SubscriptionActivity to show the payment profiles for the plan.
 * A successful subscribe or cancel leads to the login screen, and failures go to the host
 * FullScreenActivity's error display. currentExpandedGroup links the three group listeners.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.InAppChargeProfileSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.subscription.SubscriptionPlan;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.view.adapters.SubscriptionsExpandableListAdapter;
import com.obdalor.mcshippers.mcsp.screens.payment.viewModel.SubscriptionViewModel;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubscriptionPlansFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class SubscriptionPlansFragment extends BaseFragment implements SubscriptionsExpandableListAdapter.PlanItemListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    @BindView(R.id.subscriptionsListView)
    ExpandableListView subscriptionsListView;
    private SubscriptionViewModel subscriptionViewModel;
    private SubscriptionsExpandableListAdapter adapter;
    /**
     * Index of the open group, or -1 when no group is open. The expand and collapse listeners keep
     * it up to date.
     */
    private int currentExpandedGroup = -1;

    /**
     * Instantiates a new Subscription plans fragment.
     */
    public SubscriptionPlansFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SubscriptionPlansFragment.
     */

    public static SubscriptionPlansFragment newInstance() {
        return new SubscriptionPlansFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_subscription_plans, container, false);
            ButterKnife.bind(this, view);
            // The adapter is created empty, with this fragment as its PlanItemListener. Plans are
            // added later through updateList when the request returns.
            adapter = new SubscriptionsExpandableListAdapter(getActivity(), this);
            subscriptionsListView.setOnGroupClickListener(this);
            subscriptionsListView.setOnGroupExpandListener(this);
            subscriptionsListView.setOnGroupCollapseListener(this);
            subscriptionsListView.setAdapter(adapter);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
            // Starts the plan request before observing, so the observer receives this load's
            // result.
            subscriptionViewModel.setSubscriptionPlans();
            observeSubscriptionPlans();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeSubscriptionPlans() {
        showProgress();
        // Bound to the view lifecycle, so the adapter is only updated while this view exists.
        subscriptionViewModel.getSubscriptionPlans().observe(getViewLifecycleOwner(),
                subscriptionsResponseAjaxResult -> {
                    try {
                        hideProgress();
                        if (!subscriptionsResponseAjaxResult.isError()) {
                            adapter.updateList(subscriptionsResponseAjaxResult.getServerParams());
                        } else {
                            ((FullScreenActivity) getActivity()).showErrorMessage(subscriptionsResponseAjaxResult.getErrorMessage(), subscriptionsResponseAjaxResult.getErrorCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });
    }

    private void observeCancelSubscription() {
        showProgress();
        // The fragment is the owner here. Both the plain cancel and the special-offer path report
        // through this observer.
        subscriptionViewModel.getCancelSubscriptionObservable().observe(SubscriptionPlansFragment.this,
                profileResponseAjaxResult -> {
                    try {
                        hideProgress();
                        if (!profileResponseAjaxResult.isError()) {
                            // On success the server message is shown with a literal "OK" button.
                            // Acknowledging it calls Utils.startLoginActivity.
                            MessageDialog.getInstance(getActivity(), getString(R.string.confirmation_title),
                                    profileResponseAjaxResult.getServerParams().getMessage(),
                                    "OK", () -> {
                                        try {
                                            Utils.startLoginActivity(getActivity());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                        } else {
                            ((FullScreenActivity) getActivity()).showErrorMessage(profileResponseAjaxResult.getErrorMessage(), profileResponseAjaxResult.getErrorCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void subscribeClick(SubscriptionPlan subscriptionPlan) {
        try {
            //If the user country is eg, charge with a single click
            if (PrefData.LoggedCountry.equalsIgnoreCase("eg")) {
                try {
                    ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.confirm_subscribe_message,
                            R.string.cancel, R.string.confirm, () -> {
                                try {
                                    InAppChargeProfileSubscription model = new InAppChargeProfileSubscription();
                                    model.setNewPlanId(subscriptionPlan.getId());
                                    // No stored profile is chosen on this single-click path, so
                                    // the profile id is sent empty.
                                    model.setPaymentProfileID("");

                                    subscriptionViewModel.setSubscribeFromStoredMethodObservable(model);
                                    observeSubscribeFromStoredMethodViewModel();
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                //Show the payment profiles list so the user choose option to subscribe
                ((SubscriptionActivity) getActivity()).showPaymentProfilesView(subscriptionPlan.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeSubscribeFromStoredMethodViewModel() throws Exception {
        showProgress();
        subscriptionViewModel.getSubscribeFromStoredMethodObservable().observe(SubscriptionPlansFragment.this, profileResponseAjaxResult -> {
            try {
                hideProgress();
                if (!profileResponseAjaxResult.isError()) {
                    MessageDialog.getInstance(getActivity(),
                            getString(R.string.confirmation_title),
                            profileResponseAjaxResult.getServerParams().getMessage(),
                            getString(R.string.ok), () -> {
                                //Log out and go to login after user acknowledgement
                                try {
                                    // The auth token is removed before LoginActivity starts, so
                                    // the user must sign in again. The profile-based flow instead
                                    // returns result 2010 to its caller.
                                    PrefData.removeAuthToken(getActivity());
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finish();
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            });
                } else {
                    ((FullScreenActivity) getActivity()).showErrorMessage(profileResponseAjaxResult.getErrorMessage(),
                            profileResponseAjaxResult.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }


    /**
     * The request is sent only after the user taps yes. No subscription id is passed to the view
     * model. When a special plan id is given, that plan is offered first; no goes on to the cancel.
     */
    @Override
    public void cancelSubscriptionClick(String subscriptionId) {
        try {
            // A non-empty id first shows the special offer. Answering no calls this method again
            // with "", which skips this branch and shows the plain cancel confirmation.
            if (subscriptionId != null && !subscriptionId.isEmpty()) {
                ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.specialOfferMessage,
                        R.string.no_title, R.string.yes_title, () -> {
                            try {
                                // Yes sends the special-offer request instead of a cancel. Its
                                // reply is read by observeCancelSubscription, the same observer
                                // the plain cancel uses.
                                subscriptionViewModel.setCancelToUseSpecialOfferObservable();
                                observeCancelSubscription();
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }, () -> cancelSubscriptionClick(""));
                return;
            }
            ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.cancelSubscriptionMessage,
                    R.string.no_title, R.string.yes_title, () -> {
                        try {
                            subscriptionViewModel.setCancelSubscriptionObservable();
                            observeCancelSubscription();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }, null);
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int index, long groupPosition) {
        // expandGroup returns true only when the group was closed, which consumes the tap. For a
        // group that is already open it returns false, and the list's default handling then acts
        // on the tap.
        return subscriptionsListView.expandGroup(index, true);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // For example, with group 2 open, expanding group 4 collapses group 2 and makes 4 current.
        // Nothing is collapsed on the first expansion (-1) or when the current group expands
        // again.
        if ((currentExpandedGroup != groupPosition) && currentExpandedGroup != -1) {
            subscriptionsListView.collapseGroup(currentExpandedGroup);
        }
        currentExpandedGroup = groupPosition;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Only collapsing the tracked group resets it. In onGroupExpand, collapsing the old group
        // fires this before the new index is stored, so the field still ends on the new group.
        if (currentExpandedGroup == groupPosition) {
            currentExpandedGroup = -1;
        }
    }
}
