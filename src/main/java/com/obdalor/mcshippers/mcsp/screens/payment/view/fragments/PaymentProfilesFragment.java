/*
 * Lists the user's stored card profiles and lets them subscribe to a plan with one, delete one, or
 * switch to entering a new card. In onActivityCreated it requests the profiles from
 * PaymentViewModel, fills PaymentProfilesAdapter and toggles an empty-list label. The adapter
 * calls back click and delete with a row position and a profile id. Each asks for confirmation,
 * then starts the matching view model request and observes its reply. A successful subscribe
 * finishes the host activity with result code 2010, and a successful delete removes the row whose
 * position was saved in itemPosition. The plan id comes from the "planID" argument and is handed
 * to SubscriptionActivity when the user picks another card.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.CreditCardPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.ui.PaymentProfilesAdapter;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.InAppChargeProfileSubscription;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.payment.viewModel.PaymentViewModel;
import com.obdalor.mcshippers.mcsp.screens.payment.viewModel.SubscriptionViewModel;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PaymentProfilesFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class PaymentProfilesFragment extends BaseFragment implements PaymentProfilesAdapter.OnItemListener {
    @BindView(R.id.payment_profiles_list)
    ListView paymentProfilesList;

    @BindView(R.id.use_different_button)
    Button useDifferenttButton;

    /**
     * Visible only when the loaded profile list is empty.
     */
    @BindView(R.id.noPaymentMethods_label)
    TextView noPaymentMethodsLabel;

    /**
     * Replaced by a new adapter each time a profile result arrives. The delete observer removes
     * rows from whichever adapter is current.
     */
    private PaymentProfilesAdapter adapter;
    /**
     * Row position of the profile being deleted. It is saved when the user confirms, so the delete
     * observer knows which row to drop.
     */
    private int itemPosition = 0;
    private PaymentViewModel paymentViewModel;
    private SubscriptionViewModel subscriptionViewModel;
    /**
     * Set by both the one-argument constructor and onCreate, and the argument wins when present. A
     * fragment recreated by the system uses the empty constructor, so only the argument carries
     * the plan id then.
     */
    private String mNewPlanId;

    /**
     * Instantiates a new Payment profiles fragment.
     */
    public PaymentProfilesFragment() {}

    public PaymentProfilesFragment(String newPlanId) {
        mNewPlanId = newPlanId;
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PaymentProfilesFragment.
     */

    public static PaymentProfilesFragment newInstance(String newPlan) {
        // The plan id goes in twice: through the constructor and as the "planID" argument, which
        // onCreate reads back.
        PaymentProfilesFragment fragment = new PaymentProfilesFragment(newPlan);
        Bundle args = new Bundle();
        args.putString("planID", newPlan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNewPlanId = getArguments().getString("planID");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // Both view models are scoped to this fragment, so they live as long as it does.
            paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
            subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
            // Starts the profile request before observing it.
            paymentViewModel.setPaymentProfilesObservable();
            observeGetPaymentProfilesViewModel();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeGetPaymentProfilesViewModel() throws Exception{
        showProgress();
        // Observed with the view lifecycle owner, so the observer is removed with the view and a
        // new one is added if onActivityCreated runs again.
        paymentViewModel.getPaymentProfilesObservable().observe(getViewLifecycleOwner(),
                getPaymentProfilesResponseAjaxResult -> {
                    try {
                        hideProgress();
                        if (!getPaymentProfilesResponseAjaxResult.isError()){
                            // The cards sit under getProfiles().getCards(). A null at any level
                            // throws and ends in the catch below, leaving the list unchanged.
                            List<CreditCardPaymentProfile> paymentProfileList = getPaymentProfilesResponseAjaxResult.getServerParams().getProfiles().getCards();
                            // This fragment is the adapter's item listener, which is how click and
                            // delete reach this class.
                            adapter = new PaymentProfilesAdapter(getActivity(), PaymentProfilesFragment.this);
                            paymentProfilesList.setAdapter(adapter);
                            adapter.update(paymentProfileList);

                            // For example, zero cards shows the "no payment methods" label, and
                            // three cards hides it.
                            if (paymentProfileList.size() == 0) {
                                noPaymentMethodsLabel.setVisibility(View.VISIBLE);
                            } else {
                                noPaymentMethodsLabel.setVisibility(View.GONE);
                            }
                        } else {
                            showErrorMessage(getPaymentProfilesResponseAjaxResult.getErrorMessage(),
                                    getPaymentProfilesResponseAjaxResult.getErrorCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });
    }

    private void observeSubscribeFromStoredMethodViewModel() throws Exception {
        showProgress();
        // The fragment is the owner here, so this observer stays attached until the fragment
        // itself is destroyed.
        subscriptionViewModel.getSubscribeFromStoredMethodObservable().observe(PaymentProfilesFragment.this, genericResponseAjaxResult -> {
            try {
                hideProgress();
                if (!genericResponseAjaxResult.isError()) {
                    MessageDialog.getInstance(getActivity(),
                            getString(R.string.confirmation_title),
                            genericResponseAjaxResult.getServerParams().getMessage(),
                            getString(R.string.ok), () -> {
                                //Close the activity after user acknowledgement
                                try {
                                    Intent resultIntent = new Intent();
                                    // Same result code 2010 as the new-card flow, set only after a
                                    // successful stored-card subscription is acknowledged.
                                    getActivity().setResult(2010, resultIntent);
                                    getActivity().finish();
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            });
                } else {
                    ((FullScreenActivity) getActivity()).showErrorMessage(genericResponseAjaxResult.getErrorMessage(),
                            genericResponseAjaxResult.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeDeletePaymentProfileViewModel() throws Exception {
        showProgress();
        // Deletion results update both a toast and the list. On an error reply the row stays.
        paymentViewModel.getDeletePaymentProfileObservable().observe(this, genericResponseAjaxResult -> {
            try {
                hideProgress();
                if (!genericResponseAjaxResult.isError()) {
                    Toast.makeText(getActivity(),
                            genericResponseAjaxResult.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    // Drops the row at the position saved when the delete was confirmed.
                    adapter.removeItem(itemPosition);
                } else {
                    showErrorMessage(genericResponseAjaxResult.getErrorMessage(),
                            genericResponseAjaxResult.getErrorCode());
                }
            } catch(Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_payment_profiles, container, false);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }


    @OnClick(R.id.use_different_button)
    public void onButtonClick(View v) {
        try {
            ((SubscriptionActivity) getActivity()).showAcceptPaymentView(mNewPlanId);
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

    @Override
    public void click(int position, String profileId) {
        try {
            // The subscription starts only after confirmation, and the row position is not used on
            // this path.
            ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.confirm_payment_message,
                    R.string.cancel, R.string.confirm, () -> {
                        try {
                            // The stored profile id picks the card to charge for mNewPlanId.
                            InAppChargeProfileSubscription model = new InAppChargeProfileSubscription();
                            model.setNewPlanId(mNewPlanId);
                            model.setPaymentProfileID(profileId);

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
    }

    @Override
    public void delete(int position, final String profileId) {
        try {
            ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.delete_payment_message,
                    R.string.cancel, R.string.confirm, () -> {
                        try {
                            // Saved only on confirm, so a cancelled delete leaves the previous
                            // position unchanged.
                            itemPosition = position;
                            paymentViewModel.setDeletePaymentProfileObservable(profileId);
                            observeDeletePaymentProfileViewModel();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
