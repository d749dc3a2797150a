/*
 * Shows one kind of deposit request (new, settled or rejected), chosen by the int passed to
 * newInstance. Each time the fragment resumes, it asks its SettlementsViewModel to load the
 * matching list and observes the result. loadDepositRequests then fills the adapter and shows or
 * hides the empty label. Tapping a request with status 1 opens an options dialog: edit passes a
 * DepositRequestDto copy to the AccountingActivity, and remove asks for confirmation, then deletes
 * and reloads the same kind of list. The view model is obtained in onViewCreated, so the loading
 * in onResume depends on that step having run first.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestInfoDto;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestsListData;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.activities.AccountingActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.adapters.DepositRequestsAdapter;
import com.obdalor.mcshippers.mcsp.screens.settlement.viewModel.SettlementsViewModel;

/**
 * A DepositRequestsListFragment for deposit requests
 *
 */
public class DepositRequestsListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Created in onCreateView; onItemClick reads rows back through the ListView and casts them to
     * DepositRequestInfoDto.
     */
    protected DepositRequestsAdapter depositRequestsAdapter;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before then, like noDeposit_label.
     */
    @BindView(R.id.deposit_request_listView)
    protected ListView depositRequestList;
    @BindView(R.id.noDeposit_label)
    protected TextView noDeposit_label;

    private SettlementsViewModel viewModel;

    /**
     * Picks the list to load: 1 new, 2 settled, 3 rejected; any other value makes onResume load
     * nothing. It stays 1 when no arguments were set.
     */
    private int requestsTypes = 1;


    public DepositRequestsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DepositRequestsListFragment.
     */
    public static DepositRequestsListFragment newInstance(int requestType) {
        // The type is stored in the arguments Bundle rather than a constructor parameter, because
        // Android restores arguments when it recreates the fragment with the empty constructor.
        DepositRequestsListFragment fragment = new DepositRequestsListFragment();
        Bundle args = new Bundle();
        args.putInt("request_type", requestType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 (new requests) if the "request_type" key is missing.
            requestsTypes = getArguments().getInt("request_type", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_deposit_requests_list, container, false);

            // Binding must come before the adapter setup because depositRequestList is null until
            // ButterKnife assigns it.
            ButterKnife.bind(this, view);

            depositRequestsAdapter = new DepositRequestsAdapter(getActivity());
            depositRequestList.setAdapter(depositRequestsAdapter);
            depositRequestList.setOnItemClickListener(this);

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
            // The view model is scoped to this fragment; if this step throws, viewModel stays null
            // and the call in onResume fails inside its own catch block.
            this.viewModel = ViewModelProviders.of(this).get(SettlementsViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The list is fetched on every resume, not just once, so it is reloaded whenever the
            // fragment becomes visible again, for example after returning from another screen.
            if (requestsTypes == 1) {
                viewModel.setNewDepositRequestsObservable();
                observeNewDepositRequests();
            } else if (requestsTypes == 2) {
                viewModel.setSettledDepositRequestsObservable();
                observeSettledDepositRequests();
            } else if (requestsTypes == 3) {
                viewModel.setRejectedDepositRequestsObservable();
                observeRejectedDepositRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This is the single result handler for all three list types. Progress is hidden first, so the
     * spinner clears on both success and error. An empty list still reaches the adapter and shows
     * the label: a size of 0 gives VISIBLE and a size of 3 gives GONE.
     */
    private void loadDepositRequests(AjaxResult<DepositRequestsListData> result) {
        try {
            hideProgress();
            if (!result.isError()) {
                depositRequestsAdapter.update(result.getServerParams().getData());
                noDeposit_label.setVisibility(result.getServerParams().getData().size() == 0 ? View.VISIBLE : View.GONE);
            } else
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeNewDepositRequests() {
        // The spinner shown here is hidden by loadDepositRequests when a result arrives.
        showProgress();
        // The observer is tied to the view lifecycle, so results stop being delivered once the
        // fragment's view is destroyed.
        viewModel.getNewDepositRequestsObservable().observe(getViewLifecycleOwner(), result -> loadDepositRequests(result));
    }

    private void observeSettledDepositRequests() {
        showProgress();
        viewModel.getSettledDepositRequestsObservable().observe(getViewLifecycleOwner(), result -> loadDepositRequests(result));
    }

    private void observeRejectedDepositRequests() {
        showProgress();
        viewModel.getRejectedDepositRequestsObservable().observe(getViewLifecycleOwner(), result -> loadDepositRequests(result));
    }

    //Delete Deposit Request
    private void observeDeleteDepositRequests() {
        // The spinner is hidden in the observer below, once the delete result arrives.
        showProgress();
        viewModel.getDeleteDepositRequestObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                // After a successful delete, the list of the same type is reloaded using the same
                // branching as onResume, so the removed request disappears from the list.
                if (!result.isError()) {
                    if (requestsTypes == 1) {
                        viewModel.setNewDepositRequestsObservable();
                        observeNewDepositRequests();
                    } else if (requestsTypes == 2) {
                        viewModel.setSettledDepositRequestsObservable();
                        observeSettledDepositRequests();
                    } else if (requestsTypes == 3) {
                        viewModel.setRejectedDepositRequestsObservable();
                        observeRejectedDepositRequests();
                    }
                } else
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }


    //Deposit Requests Listview
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The cast depends on the adapter's items being DepositRequestInfoDto; a wrong type
            // throws ClassCastException, which is only printed here.
            DepositRequestInfoDto dto = (DepositRequestInfoDto) parent.getItemAtPosition(position);
            showOptions(dto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showOptions(DepositRequestInfoDto dto) {
        try {
            // Only new requests can be edited or removed
            if (dto.getStatus() != 1L)
                return;
            // No option is preselected (-1), and picking any option runs its action and then
            // dismisses the dialog.
            new MaterialAlertDialogBuilder(getActivity(), R.style.AppAlertDialogStyle)
                    .setTitle(R.string.actions)
                    .setCancelable(true)
                    .setSingleChoiceItems(R.array.depositRequestOptions, -1, (dialog, which) -> {
                        try {
                            switch (which) {
                                case 0:

                                    ((AccountingActivity) getActivity()).showDepositRequestEntryView(new DepositRequestDto(dto));
                                    break;

                                case 1:
                                    // The confirm button runs the delete callback; cancel passes
                                    // null, so it only closes the confirmation.
                                    ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.remove_deposit_message, R.string.cancel, R.string.confirm,
                                            () -> {
                                                try {
                                                    // The delete is keyed by the request ID;
                                                    // observeDeleteDepositRequests then shows progress
                                                    // and reloads the list on success.
                                                    viewModel.setDeleteDepositRequestObservable(dto.getDepositRequestID());
                                                    observeDeleteDepositRequests();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }, null);
                                    break;
                            }

                            // Runs for every option index, including indexes not handled by the
                            // switch, so the options dialog always closes after a choice.
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
