/*
 * Shows the user's saved credit card profiles and lets them add, edit or delete one. Once the
 * activity is created, it asks PaymentViewModel to load the profiles and observes the result. The
 * results fill a ListView through PaymentProfilesAdapter, and an empty-state label appears when no
 * cards come back. Tapping a row, or the "use different" button, navigates to the accept form with
 * that profile or a blank one under "PAYMENT_ACCOUNT". Delete asks for confirmation, records the
 * row position, and removes that row from both the adapter and this list once the server confirms.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.paymentMethods;

import android.content.Context;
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
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.CreditCardPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.ui.PaymentProfilesAdapter;
import com.obdalor.mcshippers.mcsp.screens.payment.viewModel.PaymentViewModel;

import java.util.List;

public class PaymentProfilesFragment extends BaseFragment implements PaymentProfilesAdapter.OnItemListener {


    @BindView(R.id.payment_profiles_list)
    ListView paymentProfilesList;

    @BindView(R.id.use_different_button)
    Button useDifferenttButton;

    @BindView(R.id.noPaymentMethods_label)
    TextView noPaymentMethodsLabel;

    private PaymentProfilesAdapter adapter;

    private PaymentViewModel paymentViewModel;

    /**
     * Holds the same items the adapter shows; click and delete index into it by adapter position,
     * so both must stay in step.
     */
    private List<CreditCardPaymentProfile> paymentProfiles;

    /**
     * Row to remove when the delete result arrives; set only when the user confirms a delete.
     */
    private int itemPosition = 0;



    public static PaymentProfilesFragment newInstance() {
        return new PaymentProfilesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
            // The load is configured before observing, so the observer below receives the loaded
            // profiles.
            paymentViewModel.setPaymentProfilesObservable();
            observeGetPaymentProfilesViewModel();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void observeGetPaymentProfilesViewModel() throws Exception {
        showProgress();
        paymentViewModel.getPaymentProfilesObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    paymentProfiles = result.getServerParams().getProfiles().getCards();
                    // A fresh adapter is attached on each successful result, replacing any earlier
                    // one.
                    adapter = new PaymentProfilesAdapter(getActivity(), this);
                    paymentProfilesList.setAdapter(adapter);
                    adapter.update(paymentProfiles);
                    // Zero cards shows the "no payment methods" label over the empty list; one or
                    // more hides it.
                    if (paymentProfiles.size() == 0) {
                        noPaymentMethodsLabel.setVisibility(View.VISIBLE);
                    } else {
                        noPaymentMethodsLabel.setVisibility(View.GONE);
                    }

                } else {
                    ((FullScreenActivity) getActivity()).showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }

    private void observeDeletePaymentProfile() throws Exception {
        showProgress();
        // This observer follows the fragment's lifecycle, while the list observer follows the
        // view's.
        paymentViewModel.getDeletePaymentProfileObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    // The same index is removed from the adapter and the local list so later
                    // positions still match between them.
                    adapter.removeItem(itemPosition);
                    paymentProfiles.remove(itemPosition);
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View rootView = inflater.inflate(R.layout.fragment_payment_profiles, container, false);
            ButterKnife.bind(this, rootView);
            return rootView;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Opens the accept form for a new card.
     */
    @OnClick(R.id.use_different_button)
    public void onButtonClick(View view) {
        try {
            // A blank profile is passed so the accept form checks its id and opens in add mode.
            openPaymentMethod(new CreditCardPaymentProfile());
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void openPaymentMethod(CreditCardPaymentProfile cc) throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("PAYMENT_ACCOUNT", cc);
        // If the host has no nav controller, nothing happens; a host that is not a
        // FullScreenActivity throws a cast exception, which the callers catch and report.
        if (((FullScreenActivity) getActivity()).getNavController() != null) {
            ((FullScreenActivity) getActivity()).getNavController().navigate(R.id.acceptPaymentMethodFragment, args);
        }
    }

    @Override
    public void click(int position, String profileId) {
        try {
            // The position indexes paymentProfiles, so a row opens exactly the profile the adapter
            // shows there.
            openPaymentMethod(paymentProfiles.get(position));
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void delete(int position, String profileId) {
        try {
            ConfirmationDialog
                    .getInstance(getActivity(), R.string.confirmation_title, R.string.delete_payment_message, R.string.cancel, R.string.confirm, () -> {
                        try {
                            // Saved before the request so the delete observer removes the row the
                            // user confirmed.
                            itemPosition = position;
                            paymentViewModel.setDeletePaymentProfileObservable(profileId);
                            observeDeletePaymentProfile();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
